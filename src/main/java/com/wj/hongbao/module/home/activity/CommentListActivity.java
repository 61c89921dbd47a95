/*
 * Comment task screen fed by two encrypted requests: tasks open to grab, and the user's own tasks.
 * Tapping an open task sends a grab request with its id, and CommentDetailActivity opens only when
 * the server accepts it. Tapping one of the user's own tasks opens the detail directly. Both lists
 * reload on every onResume, including the first one after creation.
 */
package com.wj.hongbao.module.home.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.wj.hongbao.Base.BaseActivity;
import com.wj.hongbao.R;
import com.wj.hongbao.module.home.adapter.CommentAdapter;
import com.wj.hongbao.module.home.adapter.CommentMyListAdapter;
import com.wj.hongbao.network.IOpenApiDataServiceCallback;
import com.wj.hongbao.network.Response;
import com.wj.hongbao.network.response_wrapper.CommentListResponse;
import com.wj.hongbao.network.response_wrapper.CommentMyListResponse;
import com.wj.hongbao.network.service.CommentListService;
import com.wj.hongbao.network.service.CommentMyListService;
import com.wj.hongbao.network.service.CommentTaskService;
import com.wj.hongbao.utils.UIUtils;
import com.wj.hongbao.widget.TitleBarView;

/**
 * 评论任务：上面是可抢的任务，点击抢任务后进入详情；下面是自己的任务，点击进入详情
 */
public class CommentListActivity extends BaseActivity {
    private TitleBarView title;
    private RecyclerView rv_comment_list;
    private RecyclerView rv_comment_my_list;
    /**
     * Created with the activity and filled later through setNewData, so both lists start empty
     * until their replies arrive.
     */
    private CommentAdapter adapter = new CommentAdapter();
    private CommentMyListAdapter myListAdapter = new CommentMyListAdapter();

    @Override
    protected int getContentLayout() {
        return R.layout.activity_comment_list;
    }

    @Override
    protected void findViewById() {
        title = (TitleBarView) findViewById(R.id.title);
        rv_comment_list = (RecyclerView) findViewById(R.id.rv_comment_list);
        rv_comment_my_list = (RecyclerView) findViewById(R.id.rv_comment_my_list);
    }

    @Override
    protected void initView() {
        title.setCommonTitle(View.VISIBLE, View.GONE);
        title.setBtnLeft(R.mipmap.back, R.string.whitespace);
        title.setBtnLeftOnclickListener(view -> finish());
        title.setTitleText(R.string.comment_list);

        rv_comment_list.setLayoutManager(new LinearLayoutManager(this));
        rv_comment_list.setAdapter(adapter);
        // The item is looked up at tap time, so the id comes from whatever list the last load set.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> grabTask(adapter.getItem(position).getId()));

        rv_comment_my_list.setLayoutManager(new LinearLayoutManager(this));
        rv_comment_my_list.setAdapter(myListAdapter);
        myListAdapter.setOnItemClickListener((quickAdapter, view, position) -> openDetail(myListAdapter.getItem(position).getId()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从详情页回来时任务状态可能已变，两个列表都重新加载
        getData();
        getMyList();
    }

    /**
     * Encrypted empty post; with no cached secret the request fails locally and ends in the error
     * toast, not a list.
     */
    private void getData() {
        CommentListService service = new CommentListService(this);
        service.setCallback(new IOpenApiDataServiceCallback<CommentListResponse>() {
            @Override
            public void onGetData(CommentListResponse data) {
                // setNewData replaces the adapter's whole list with the server's missionList.
                adapter.setNewData(data.data.missionList);
            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                UIUtils.showToast(CommentListActivity.this, errorMsg);
            }
        });
        service.postAES("", false);
    }

    private void getMyList() {
        CommentMyListService service = new CommentMyListService(this);
        service.setCallback(new IOpenApiDataServiceCallback<CommentMyListResponse>() {
            @Override
            public void onGetData(CommentMyListResponse data) {
                // Same replacement for the user's own tasks; an error leaves the previous list
                // showing.
                myListAdapter.setNewData(data.data.missionList);
            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                UIUtils.showToast(CommentListActivity.this, errorMsg);
            }
        });
        service.postAES("", false);
    }

    /**
     * 抢任务，成功后进入详情；服务器拒绝时提示原因
     */
    private void grabTask(final long id) {
        CommentTaskService service = new CommentTaskService(this);
        service.setCallback(new IOpenApiDataServiceCallback<Response>() {
            @Override
            public void onGetData(Response data) {
                // id is a final parameter captured here, so the detail opens for the task that was
                // tapped even if the list reloads meanwhile.
                openDetail(id);
            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                UIUtils.showToast(CommentListActivity.this, errorMsg);
            }
        });
        // Unlike the list loads, this shows a progress dialog while the grab is pending; the body,
        // e.g. id=42, is encrypted before sending.
        service.postAES("id=" + id, true);
    }

    /**
     * Passes the id as a long extra under the key id, so the detail screen has to read it with the
     * same key and type.
     */
    private void openDetail(long id) {
        Intent intent = new Intent(this, CommentDetailActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }
}
