/*
 * Shows the user's cash balance in a list header and a list of withdrawal options below it, both
 * loaded from WithDrawListService. Each onResume first reads the cached user info and then sends
 * the request; a pull-to-refresh gesture sends the same request. A successful answer replaces the
 * list and balance, stores the whole response as JSON under HONGBAO_CASH_DATA and writes the new
 * balance into the cached user info, while a failed answer falls back to that stored JSON. Screen
 * updates go through refreshUI on the activity's UI thread.
 */
package com.wj.hongbao.module.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.wj.hongbao.Base.BaseFragment;
import com.wj.hongbao.R;
import com.wj.hongbao.common.cache.CacheKeys;
import com.wj.hongbao.common.cache.CacheManager;
import com.wj.hongbao.module.home.activity.WithdrawRecordActivity;
import com.wj.hongbao.module.home.adapter.ExchangeAdapter;
import com.wj.hongbao.network.IOpenApiDataServiceCallback;
import com.wj.hongbao.network.bean.PersonLoginBean;
import com.wj.hongbao.network.bean.ReWithdrawSortInfo;
import com.wj.hongbao.network.bean.WithdrawListBean;
import com.wj.hongbao.network.response_wrapper.WithDrawResponse;
import com.wj.hongbao.network.service.WithDrawListService;
import com.wj.hongbao.utils.JumpActivityUtil;
import com.wj.hongbao.widget.TitleBarView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 兑换商品的freagment
 */

public class CashFragment extends BaseFragment {

    /**
     * Header row with the balance text and the link to the withdrawal record screen; as a list
     * header it takes position 0 in item clicks.
     */
    private View header;
    private TextView tv_cashfragment_cash;
    private BigDecimal userMoney;
    private LinearLayout cash_withdraw_record;
    /**
     * Filled in place by both callbacks; refreshUI hands it to a new ExchangeAdapter each time it
     * runs with a non-empty list.
     */
    private List<WithdrawListBean> withdrawListBeanList = new ArrayList<>();
    private ListView lv_cash_exchange;
    private ExchangeAdapter exchangeAdapter;
    /**
     * Read from the cache in onResume before each request; onGetData writes the new balance into
     * it and saves it back under HONGBAO_USEID.
     */
    private PersonLoginBean userInfo;
    private PtrClassicFrameLayout mPtrFrame;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_listview_cash;
    }

    @Override
    protected void initView() {
        TitleBarView title = (TitleBarView) rootView.findViewById(R.id.title);
        title.setCommonTitle(View.VISIBLE, View.VISIBLE);
        title.setTitleText(R.string.cash);
        initPtrFrame();
        initCashListView();
    }

    private void initCashListView() {
        lv_cash_exchange = (ListView) rootView.findViewById(R.id.lv_cash_exchange);
        header = View.inflate(getActivity(), R.layout.head_cash, null);
        cash_withdraw_record = (LinearLayout) header.findViewById(R.id.cash_withdraw_record);
        tv_cashfragment_cash = (TextView) header.findViewById(R.id.tv_cashfragment_cash);
        lv_cash_exchange.addHeaderView(header);
        cash_withdraw_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), WithdrawRecordActivity.class));
            }
        });
        lv_cash_exchange.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so list positions are shifted down by one to index the
                // adapter: a click at position 3 reads adapter item 2.
                if (position > 0) {
                    String withdrawUrl = ((ReWithdrawSortInfo) exchangeAdapter.getItem(position - 1)).getWithdrawUrl();
                    JumpActivityUtil.Jump_activity(getActivity(),withdrawUrl);
                }
            }
        });
    }
    private void refreshUI() {
        // Concatenation shows the BigDecimal through its string form, which keeps its scale, so
        // 12.50 is shown as 12.50.
        tv_cashfragment_cash.setText("" + userMoney);
        if (withdrawListBeanList != null & withdrawListBeanList.size() > 0) {
            exchangeAdapter = new ExchangeAdapter(getActivity().getApplicationContext(), withdrawListBeanList);
            lv_cash_exchange.setAdapter(exchangeAdapter);
        } else {
            // With an empty list the adapter is removed, so no options from an earlier answer stay
            // on screen.
            lv_cash_exchange.setAdapter(null);
        }
    }
    private void getData(String content, boolean useString) {
        WithDrawListService service = new WithDrawListService(getActivity());
        service.setCallback(new IOpenApiDataServiceCallback<WithDrawResponse>() {
            @Override
            public void onGetData(final WithDrawResponse data) {
                //提现的数据进行缓存一份
                CacheManager.saveObject(CacheManager.TYPE_PUBLIC, CacheKeys.HONGBAO_CASH_DATA, JSONObject.toJSONString(data));
                // Clearing first makes each answer replace the previous options instead of
                // appending to them.
                withdrawListBeanList.clear();
                withdrawListBeanList.addAll(data.data.withdrawList);
                userMoney = data.data.userMoney;
                // A screen left before the answer has no activity any more: only the data is kept.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshUI();
                        }
                    });
                }
                userInfo.setUserMoney(userMoney);
                CacheManager.saveObject(CacheManager.TYPE_USER_INFO, CacheKeys.HONGBAO_USEID, userInfo);
                // Ends the pull-to-refresh animation; this line is also reached for requests
                // started from onResume.
                mPtrFrame.refreshComplete();
            }
            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                if (getActivity() == null) {
                    return; // the screen was left before the answer
                }
                // An empty message gives nothing to show, so no toast is raised.
                if (!errorMsg.equals("")) {
                    Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                }
                mPtrFrame.refreshComplete();
                // Reads the same HONGBAO_CASH_DATA key that the success path writes, so the
                // fallback shows the last successful response.
                String cash_cache_data = CacheManager.getObject(CacheManager.TYPE_PUBLIC, CacheKeys.HONGBAO_CASH_DATA, String.class);
                if (cash_cache_data != null) {
                    // The cached string is the JSON form of a whole WithDrawResponse, so it parses
                    // back into the same shape the success path reads.
                    WithDrawResponse response = JSONObject.parseObject(cash_cache_data, WithDrawResponse.class);
                    withdrawListBeanList.clear();
                    withdrawListBeanList.addAll(response.data.withdrawList);
                    userMoney = response.data.userMoney;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshUI();
                        }
                    });
                }
            }
        });
        service.postAES(content, useString);
    }
    private void initPtrFrame() {
        mPtrFrame = (PtrClassicFrameLayout) rootView.findViewById(R.id.refresh_view_frame);
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // An empty content string with useString false is the same request that onResume
                // sends.
                getData("", false);
            }
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the list content is scrolled to its top, as judged
                // by the library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // Resistance 1.7 makes the pull move less than the finger; a refresh triggers once the
        // header is pulled 1.2 times its height and starts on release, the header closes in 200
        // ms, the refreshing header in 1000 ms, and it stays visible while refreshing.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading on every resume means onGetData updates the latest cached copy of the user
        // info, not one read on an earlier visit.
        userInfo = CacheManager.getObject(CacheManager.TYPE_USER_INFO, CacheKeys.HONGBAO_USEID, PersonLoginBean.class);
        getData("", false);
    }
}
