/*
 * Lists trial accounts fetched from the server, with pull-to-refresh and an empty-state text. Each
 * onStart and each pull calls getTrialData, which posts the device manufacturer and installed app
 * list through TrialService. Its callback refills trialList, sets a new TrialAdapter, switches
 * between list frame and empty text, and ends the refresh animation. Both callbacks use mPtrFrame,
 * which only initPtrFrame assigns.
 */
package com.wj.hongbao.module.home.activity;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.wj.hongbao.Base.BaseActivity;
import com.wj.hongbao.R;
import com.wj.hongbao.module.home.adapter.TrialAdapter;
import com.wj.hongbao.network.IOpenApiDataServiceCallback;
import com.wj.hongbao.network.bean.TrialBean;
import com.wj.hongbao.network.response_wrapper.TrialResponse;
import com.wj.hongbao.network.service.TrialService;
import com.wj.hongbao.utils.ApkTool;
import com.wj.hongbao.widget.PtrHTFrameLayout;
import com.wj.hongbao.widget.TitleBarView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class NewTrialsActivity extends BaseActivity {

    private TitleBarView title;
    private ListView lvTrialAccount;
    private TrialAdapter trialAdapter;
    private List<TrialBean> trialList = new ArrayList<>();//体验账户列表
    private TextView tvDataNull;
    private PtrHTFrameLayout mPtrFrame;

    @Override
    protected void findViewById() {
        lvTrialAccount = (ListView) findViewById(R.id.lv_trial_account);
        tvDataNull = (TextView) findViewById(R.id.tv_data_null);
        title = (TitleBarView) findViewById(R.id.title);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_new_trial_task;
    }

    @Override
    protected void initView() {
        title.setCommonTitle(View.VISIBLE, View.GONE);
        title.setTitleText(R.string.trial_account);
        title.setBtnLeft(R.mipmap.back, R.string.whitespace);
        title.setBtnLeftOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initPtrFrame();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so the list reloads each time the screen becomes
        // visible, not only on creation.
        getTrialData();
    }

    public void getTrialData() {
        TrialService service = new TrialService(this);
        service.setCallback(new IOpenApiDataServiceCallback<TrialResponse>() {
            @Override
            public void onGetData(TrialResponse data) {
                trialList.clear();
                // The list is cleared and refilled in place, so each result replaces the previous
                // missions instead of appending to them.
                trialList.addAll(data.data.missionList);
                if (trialList != null && trialList.size() > 0) {
                    trialAdapter = new TrialAdapter(NewTrialsActivity.this, trialList);
                    lvTrialAccount.setAdapter(trialAdapter);
                    mPtrFrame.setVisibility(View.VISIBLE);
                    tvDataNull.setVisibility(View.GONE);
                } else {
                    // An empty result hides the refresh frame until trials arrive again.
                    mPtrFrame.setVisibility(View.GONE);
                    tvDataNull.setVisibility(View.VISIBLE);
                }
                // The refresh is completed on both branches and in onGetError, so the pull header
                // closes however the request ends.
                mPtrFrame.refreshComplete();
            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                // An error with an empty message ends the refresh without a toast.
                if (!TextUtils.isEmpty(errorMsg)) {
                    Toast.makeText(NewTrialsActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
                mPtrFrame.refreshComplete();
            }
        });
        // The body is a form-style string: brand is Build.MANUFACTURER, and app is ApkTool's app
        // list serialized to JSON by fastjson.
        service.postAES("brand=" + Build.MANUFACTURER + "&app="
                + JSON.toJSONString(ApkTool.getAppList(getPackageManager())), false);
    }

    /**
     * 初始化下拉刷新
     */
    private void initPtrFrame() {
        mPtrFrame = (PtrHTFrameLayout) findViewById(R.id.refresh_view_frame_task);
        // Ties the header's last-update time to this activity instance.
        mPtrFrame.setLastUpdateTimeRelateObject(this);
        mPtrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getTrialData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh can start only when the list is scrolled to its top, as
                // PtrDefaultHandler checks whether the content can still be pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // Resistance 1.7 slows the header relative to the finger, and a refresh triggers at 1.2
        // times the header height. With setPullToRefresh(false) it fires on release, and the
        // header stays shown while the request runs.
        mPtrFrame.setResistance(1.7f);
        mPtrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrFrame.setDurationToClose(200);
        mPtrFrame.setDurationToCloseHeader(1000);
        mPtrFrame.setPullToRefresh(false);
        mPtrFrame.setKeepHeaderWhenRefresh(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Every stop removes all entries from the private KeywordIdZero preferences, and commit
        // writes synchronously.
        SharedPreferences mySharedPreZero = getSharedPreferences("KeywordIdZero", MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreZero.edit();
        editor.clear();
        editor.commit();
    }
}
