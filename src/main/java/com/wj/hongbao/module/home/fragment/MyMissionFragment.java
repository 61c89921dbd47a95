/*
 * Shows one tab of the user's missions, loaded page by page from MyMissionService into a list that
 * MyMissionAdater shares. The tab index from the arguments is sent unchanged as missionType, both
 * for the first request in loadData and for each later page that a scroll stop asks for. itemId is
 * the paging cursor sent as missionId: an accepted answer with missions appends them and moves the
 * cursor to the last mission's id. Tapping a mission row opens that mission's URL through
 * JumpActivityUtil.
 */
package com.wj.hongbao.module.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.wj.hongbao.Base.BaseFragment;
import com.wj.hongbao.R;
import com.wj.hongbao.module.home.adapter.MyMissionAdater;
import com.wj.hongbao.network.IOpenApiDataServiceCallback;
import com.wj.hongbao.network.bean.WelfareBenefitsBean;
import com.wj.hongbao.network.response_wrapper.MissionResponse;
import com.wj.hongbao.network.service.MyMissionService;
import com.wj.hongbao.utils.JumpActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的任务列表的fragment
 */

public class MyMissionFragment extends BaseFragment {
    private Context context;
    private MyMissionAdater myMissionAdater;
    private ListView lv_cash_fragment;
    private TextView withdraw_record_nodata;
    private List<WelfareBenefitsBean> welfareBenefitsBeanList = new ArrayList<>();
    /**
     * Paging cursor: 0 asks for the first page; after that it holds the missionId of the last
     * mission loaded.
     */
    private long itemId = 0;
    /**
     * Tab index, used unchanged as the mission type for pages that scrolling requests.
     */
    private int  index;
    private int firstVisibleItemR;
    private View footer;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity.getBaseContext();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_list_view;
    }

    @Override
    protected void initView() {
        lv_cash_fragment = (ListView) rootView.findViewById(R.id.lv_cash_fragment);
        withdraw_record_nodata = (TextView) rootView.findViewById(R.id.withdraw_record_nodata);
        footer = View.inflate(context, R.layout.footer_view, null);
        lv_cash_fragment.addFooterView(footer);
        lv_cash_fragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // footer的点击不对应任何任务
                if (position < welfareBenefitsBeanList.size()) {
                    JumpActivityUtil.Jump_activity(getActivity(),welfareBenefitsBeanList.get(position).getMissionUrl());
                }
            }
        });
        lv_cash_fragment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_FLING:  //进行了惯性滑动的临界值
                        break;
                    case SCROLL_STATE_IDLE: {   // 停滞的状态
                        // A stop with the first row at the top fetches nothing; any other stop
                        // fetches the next page from the current cursor.
                        if (firstVisibleItemR == 0) {
                            break;
                        }
                        //去进行数据的处理
                        getData(index);
                        break;
                    }
                    case SCROLL_STATE_TOUCH_SCROLL: //触摸滑动
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItems, int visibleItemCount, int totalItemCount) {
                firstVisibleItemR = firstVisibleItems;
                if (footer != null) {
                    //所有条目都可见时隐藏footer
                    if (visibleItemCount == totalItemCount) {
                        footer.setVisibility(View.GONE);
                    } else {
                        footer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        loadData();
    }
    /**
     * 加载数据的方法
     */
    public void loadData() {
        // Each index from 0 to 3 maps to the same type value, so the switch passes the index
        // through; any other value sends no request.
        index= getArguments().getInt("index");
        switch (index) {
            case 0: {//所有的福利
                getData(0);
                break;
            }
            case 1: {//已完成
                getData(1);
                break;
            }
            case 2: {//未完成
                getData(2);
                break;
            }
            case 3: {//未达成
                getData(3);
                break;
            }
        }
        // The adapter shares welfareBenefitsBeanList with the callbacks, so refreshUI only needs
        // to call notifyDataSetChanged.
        myMissionAdater = new MyMissionAdater(context.getApplicationContext(),welfareBenefitsBeanList);
        lv_cash_fragment.setAdapter(myMissionAdater);
    }

    /**
     * @param type 0-全部 1-已完成 2-未完成 3-未达成
     */
    public void getData(int type) {
        // Captured before the request; the callback compares it with itemId to spot answers that
        // another answer has already overtaken.
        final long cursor = itemId;
        MyMissionService service = new MyMissionService(context);
        service.setCallback(new IOpenApiDataServiceCallback<MissionResponse>() {
            @Override
            public void onGetData(final MissionResponse data) {
               // Two scroll stops can ask for the same cursor: the later answer is dropped.
               if (cursor != itemId) {
                   return;
               }
               // Only a first-page answer clears the list and puts the footer back to its loading
               // text.
               if(itemId==0){
                   welfareBenefitsBeanList.clear();
                   setFooterStatus(false);
               }
               // 集合数据
                if(data.data.greatList.size()>0) {
                    welfareBenefitsBeanList.addAll(data.data.greatList);
                    // If the last mission has id 40, itemId becomes 40, and on the completed tab
                    // the next page is asked for with missionType=1&missionId=40.
                    itemId = welfareBenefitsBeanList.get(welfareBenefitsBeanList.size() - 1).getMissionId();
                }else {
                    setFooterStatus(true);
                }
                // The list and cursor are updated before this check, so the data is kept even when
                // no activity is left to show it.
                if (getActivity() == null) {
                    return; // the screen was left before the answer
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshUI();
                    }
                });
            }
            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                // An error raises only a toast; itemId stays as it was, so the next scroll stop
                // asks for the same page again.
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        //post请求
        service.postAES("missionType=" + type + "&missionId=" + itemId,false);
    }
    /**
     * 设置footView的加载状态
     */
    private void setFooterStatus(boolean loadAllData) {
        TextView tvNoMore = (TextView) footer.findViewById(R.id.tv_loading);
        ProgressBar progressBar = (ProgressBar) footer.findViewById(R.id.progress_loading);
        // true marks the end of the data with 没有更多了 and hides the spinner; false restores the
        // loading text and shows the spinner.
        if(loadAllData){
            tvNoMore.setText("没有更多了");
            progressBar.setVisibility(View.GONE);
        }else{
            tvNoMore.setText("正在加载……");
            progressBar.setVisibility(View.VISIBLE);
        }
    }
    /**
     * UI更新
     */
    private void refreshUI() {
        // With an empty list the no-data text is shown and the adapter is not notified.
        if (welfareBenefitsBeanList != null && welfareBenefitsBeanList.size() > 0) {
            withdraw_record_nodata.setVisibility(View.GONE);
            myMissionAdater.notifyDataSetChanged();
        } else {
            withdraw_record_nodata.setVisibility(View.VISIBLE);
        }

    }
}
