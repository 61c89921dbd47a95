/*
 * Lists the user's achievements and lets them claim rewards. initView wires the title bar and
 * pull-to-refresh, binds AchieveAdapter to achieveBeanList and loads the list. Tapping an item
 * with status 1 sends its achievement id to the award service, whose reply carries the updated
 * list. Both requests refill the same list object and notify the adapter, so the adapter never
 * needs rebinding.
 */
package com.wj.hongbao.module.home.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wj.hongbao.Base.BaseActivity;
import com.wj.hongbao.R;
import com.wj.hongbao.module.home.adapter.AchieveAdapter;
import com.wj.hongbao.network.IOpenApiDataServiceCallback;
import com.wj.hongbao.network.bean.AchieveBean;
import com.wj.hongbao.network.response_wrapper.AchieveResponse;
import com.wj.hongbao.network.service.AchieveGetAwradService;
import com.wj.hongbao.network.service.AchieveService;
import com.wj.hongbao.utils.UIUtils;
import com.wj.hongbao.widget.TitleBarView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class AchievementActivity extends BaseActivity {
    private TitleBarView title;
    private ListView lv_achieve;
    /**
     * Shared with the adapter by reference; change it only in place, because assigning a new list
     * would leave the adapter showing the old one.
     */
    private List<AchieveBean> achieveBeanList = new ArrayList<AchieveBean>();
    private AchieveAdapter adapter;

    @Override
    protected void findViewById() {
        title = (TitleBarView) findViewById(R.id.title);
        lv_achieve = (ListView) findViewById(R.id.lv_achieve);

    }

    @Override
    protected void initView() {
        title.setCommonTitle(View.VISIBLE, View.VISIBLE);
        title.setBtnLeft(R.mipmap.back, R.string.whitespace);
        title.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title.setTitleText(R.string.achieve);

        // Order matters: mPtrFrame and adapter must exist before getData, whose callbacks use
        // both.
        initPtrFrame();
        adapter = new AchieveAdapter(achieveBeanList, this);
        lv_achieve.setAdapter(adapter);
        // The first load passes false, while a pull-to-refresh passes true.
        getData(false);

        lv_achieve.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 1：可领取
                if (achieveBeanList.get(position).getStatus() == 1) {
                    // Items with any other status do nothing when tapped.
                    getAward(achieveBeanList.get(position).getAchievementId());
                }
            }
        });
    }

    private PtrClassicFrameLayout mPtrFrame;

    private void initPtrFrame() {
        mPtrFrame = (PtrClassicFrameLayout) findViewById(R.id.refresh_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only while the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // Pulling feels 1.7 times heavier, and a refresh needs the header pulled to 1.2 times its
        // height; a 100-pixel header, for example, needs 120 pixels.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        // The refresh starts when the finger is released past that point, not as soon as the point
        // is reached.
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_achievement;
    }

    private void getData(boolean flag) {
        AchieveService service = new AchieveService(this);
        service.setCallback(new IOpenApiDataServiceCallback<AchieveResponse>() {
            @Override
            public void onGetData(AchieveResponse data) {
                // Clear then addAll keeps the adapter's list object while replacing its contents.
                achieveBeanList.clear();
                achieveBeanList.addAll(data.data.achievementList);
                adapter.notifyDataSetChanged();
                // Closes the header in both callbacks, so a pull never stays open after a reply.
                mPtrFrame.refreshComplete();
            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                if (!errorMsg.equals("")) {
                    UIUtils.showToast(AchievementActivity.this, errorMsg);
                }
                mPtrFrame.refreshComplete();
            }
        });
        service.post("", flag);
    }

    private void getAward(int id) {
        AchieveGetAwradService service = new AchieveGetAwradService(this);
        service.setCallback(new IOpenApiDataServiceCallback<AchieveResponse>() {
            @Override
            public void onGetData(AchieveResponse data) {
                UIUtils.showToast(AchievementActivity.this, "领取成功！");
                achieveBeanList.clear();
                achieveBeanList.addAll(data.data.achievementList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                if (!errorMsg.equals("")) {
                    UIUtils.showToast(AchievementActivity.this, errorMsg);
                }
                mPtrFrame.refreshComplete();
            }
        });
        // Sent through postAES as a form-style body; achievement id 12, for example, becomes
        // "id=12".
        service.postAES("id=" + id, true);
    }
}
