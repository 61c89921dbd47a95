/*
 * Shows one tab of the withdrawal records, loaded page by page from WithDrawRecordService into a
 * list that WithDrawRecordAdater shares. loadData reads the tab index from the arguments, maps it
 * to a record type, starts the first request and attaches the adapter. itemId is the paging
 * cursor: an accepted answer with records appends them and moves itemId to the last record's
 * withdrawId. Whenever scrolling stops away from the top, the next page is requested with the same
 * type. The footer shows loading or no-more text, and a separate text view appears while the list
 * is empty.
 */
package com.wj.hongbao.module.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.wj.hongbao.Base.BaseFragment;
import com.wj.hongbao.R;
import com.wj.hongbao.module.home.adapter.WithDrawRecordAdater;
import com.wj.hongbao.network.IOpenApiDataServiceCallback;
import com.wj.hongbao.network.bean.WithdrawRecordBean;
import com.wj.hongbao.network.response_wrapper.WithdrawRecordRespone;
import com.wj.hongbao.network.service.WithDrawRecordService;

import java.util.ArrayList;
import java.util.List;

/**
 * 花费明细的fragment
 */

public class ListViewFragment extends BaseFragment {
    private Context context;
    private WithDrawRecordAdater withDrawRecordAdater;
    private ListView lv_cash_fragment;
    private int index;
    /**
     * Type of the latest request, reused by the scroll listener so that later pages keep the tab's
     * type.
     */
    private int recordType;
    /**
     * Paging cursor sent as id: 0 asks for the first page; after that it holds the withdrawId of
     * the last record loaded.
     */
    private long itemId = 0;
    private TextView withdraw_record_nodata;
    /**
     * First visible row reported by the latest onScroll; a scroll stop while it is 0 fetches
     * nothing.
     */
    private int firstVisibleItemR;
    private View footer;
    private List<WithdrawRecordBean> withdrawRecordBeanList = new ArrayList<>();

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
        lv_cash_fragment.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_FLING:  //进行了惯性滑动的临界值
                        break;
                    case SCROLL_STATE_IDLE: {   // 停滞的状态
                        if (firstVisibleItemR == 0) {
                            break;
                        }
                        //去进行数据的处理
                        getData(recordType);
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
        // The tab index maps to a type as 0→3, 1→0, 2→2, 3→1; an index outside 0–3 sends no
        // request but still attaches the adapter.
        index = getArguments().getInt("index");
        switch (index) {
            case 0: {//所有
                getData(3);
                break;
            }
            case 1: {//进项
                getData(0);
                break;
            }
            case 2: {//支出
                getData(2);
                break;
            }
            case 3: {//未结算
                getData(1);
                break;
            }
        }
        /**
         * 提现的记录
         */
        withDrawRecordAdater = new WithDrawRecordAdater(context, withdrawRecordBeanList);
        lv_cash_fragment.setAdapter(withDrawRecordAdater);
    }

    /**
     * @param type 0-进项 1-未结算 2-支出 3-所有
     */
    public void getData(int type) {
        recordType = type;
        // Captured before the request so the callback can tell whether another answer has already
        // moved itemId.
        final long cursor = itemId;
        WithDrawRecordService service = new WithDrawRecordService(context);
        service.setCallback(new IOpenApiDataServiceCallback<WithdrawRecordRespone>() {
            @Override
            public void onGetData(final WithdrawRecordRespone data) {
                try {
                    // Two scroll stops can ask for the same cursor: the later answer is dropped.
                    if (cursor != itemId) {
                        return;
                    }
                    // Only an answer to the first page clears the list and puts the footer back to
                    // its loading text.
                    if (itemId == 0) {
                        withdrawRecordBeanList.clear();
                        setFooterStatus(false);
                    }
                    if (data.data.recordList.size() > 0) {
                        withdrawRecordBeanList.addAll(data.data.recordList);
                        // If the records end with withdrawId 57, itemId becomes 57, and on the all
                        // tab the next request sends type=3&id=57.
                        itemId = withdrawRecordBeanList.get(withdrawRecordBeanList.size() - 1).getWithdrawId();
                    } else {
                        setFooterStatus(true);
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshUI();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                // An error raises only a toast; itemId stays as it was, so the next scroll stop
                // asks for the same page again.
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        //post请求
        service.postAES("type=" + type + "&id=" + itemId, false);
    }

    /**
     * 设置footView的加载状态
     */
    private void setFooterStatus(boolean loadAllData) {
        TextView tvNoMore = (TextView) footer.findViewById(R.id.tv_loading);
        ProgressBar progressBar = (ProgressBar) footer.findViewById(R.id.progress_loading);
        if (loadAllData) {
            tvNoMore.setText("没有更多了");
            progressBar.setVisibility(View.GONE);
        } else {
            tvNoMore.setText("正在加载……");
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * UI更新
     */
    private void refreshUI() {
        // With an empty list the no-data text is shown and the adapter is not notified.
        if (withdrawRecordBeanList != null && withdrawRecordBeanList.size() > 0) {
            withdraw_record_nodata.setVisibility(View.GONE);
            withDrawRecordAdater.notifyDataSetChanged();
        } else {
            withdraw_record_nodata.setVisibility(View.VISIBLE);
        }
    }
}
