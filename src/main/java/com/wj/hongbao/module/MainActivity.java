/*
 * Home screen. On creation it wires six entry buttons, binds the recommended mission list and
 * sends three requests: the device check, the device report and the mission list. The device check
 * decides the login state: success caches the login, storage settings and user secret, and an
 * error code other than -1 opens HongBaoActivity. Money and the cash fragment appear only once a
 * login is cached, either through onResume or through the device check. The fragment is added no
 * more than once.
 */
package com.wj.hongbao.module;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.wj.hongbao.Base.BaseFragmentActivity;
import com.wj.hongbao.R;
import com.wj.hongbao.common.cache.CacheKeys;
import com.wj.hongbao.common.cache.CacheManager;
import com.wj.hongbao.module.home.activity.AchievementActivity;
import com.wj.hongbao.module.home.activity.CommentListActivity;
import com.wj.hongbao.module.home.activity.HongBaoActivity;
import com.wj.hongbao.module.home.activity.InviteActivity;
import com.wj.hongbao.module.home.activity.MyMissionActivity;
import com.wj.hongbao.module.home.activity.NewTrialsActivity;
import com.wj.hongbao.module.home.activity.WithdrawActivity;
import com.wj.hongbao.module.home.adapter.RecommandMissionAdapter;
import com.wj.hongbao.module.home.fragment.CashFragment;
import com.wj.hongbao.network.IOpenApiDataServiceCallback;
import com.wj.hongbao.network.bean.PersonLoginBean;
import com.wj.hongbao.network.bean.RecommandMissionBean;
import com.wj.hongbao.network.response_wrapper.CheckImeiResponse;
import com.wj.hongbao.network.response_wrapper.IndexPageResponse;
import com.wj.hongbao.network.response_wrapper.MissionListResponse;
import com.wj.hongbao.network.service.CheckImeiService;
import com.wj.hongbao.network.service.CommitDeviceService;
import com.wj.hongbao.network.service.IndexPageService;
import com.wj.hongbao.network.service.MissionListService;
import com.wj.hongbao.utils.MobileInfoUtil;
import com.wj.hongbao.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：检查设备是否已注册（未注册打开新人红包），上报设备信息，显示金额、推荐任务和现金页，
 * 并进入各个功能页面。
 */
public class MainActivity extends BaseFragmentActivity {
    private TextView tv_main_today;
    private TextView tv_main_balance;
    private TextView tv_main_total;
    private ListView lv_main_mission;
    /**
     * Handed to the adapter once and only cleared and refilled here, never replaced, so the
     * adapter keeps working on the same list object.
     */
    private List<RecommandMissionBean> missionList = new ArrayList<>();
    private RecommandMissionAdapter missionAdapter;
    private MobileInfoUtil mobileInfoUtil;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void findViewById() {
        tv_main_today = (TextView) findViewById(R.id.tv_main_today);
        tv_main_balance = (TextView) findViewById(R.id.tv_main_balance);
        tv_main_total = (TextView) findViewById(R.id.tv_main_total);
        lv_main_mission = (ListView) findViewById(R.id.lv_main_mission);
    }

    @Override
    protected void initView() {
        // 每个入口打开同位置的页面
        int[] entries = {R.id.btn_main_trial, R.id.btn_main_mission, R.id.btn_main_comment,
                R.id.btn_main_achieve, R.id.btn_main_invite, R.id.btn_main_withdraw};
        // Must keep the same order and length as entries, because the loop indexes both arrays
        // with i; entry 0 opens NewTrialsActivity and entry 5 opens WithdrawActivity.
        Class<?>[] pages = {NewTrialsActivity.class, MyMissionActivity.class, CommentListActivity.class,
                AchievementActivity.class, InviteActivity.class, WithdrawActivity.class};
        for (int i = 0; i < entries.length; i++) {
            // A final local per pass, so each listener captures its own page class.
            final Class<?> page = pages[i];
            findViewById(entries[i]).setOnClickListener(v -> startActivity(new Intent(MainActivity.this, page)));
        }
        missionAdapter = new RecommandMissionAdapter(missionList, this);
        lv_main_mission.setAdapter(missionAdapter);

        // Must exist before the requests below, since checkImei and commitDevice read the device
        // values from it.
        mobileInfoUtil = new MobileInfoUtil(this);
        // All three requests pass false, so no progress dialog shows while the home screen loads.
        checkImei();
        commitDevice();
        getMissionList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 已登录（包括从HongBaoActivity注册回来）时刷新首页金额
        if (CacheManager.getObject(CacheManager.TYPE_USER_INFO, CacheKeys.HONGBAO_USEID, PersonLoginBean.class) != null) {
            showUserData();
        }
    }

    /**
     * 金额和现金页都要用户登录后才有数据
     */
    private void showUserData() {
        // getIndexMoney posts encrypted, so it depends on the user secret that checkImei saves
        // together with the login.
        getIndexMoney();
        // Guards against a second CashFragment, because onResume can run many times and the device
        // check callback can call this too.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_main_cash) == null) {
            // Adds the fragment at once, and still works when the callback arrives after the
            // activity state was saved.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_main_cash, new CashFragment()).commitNowAllowingStateLoss();
        }
    }

    /**
     * 已注册的设备保存登录信息（与HongBaoActivity相同的key），未注册的设备打开新人红包
     */
    private void checkImei() {
        CheckImeiService service = new CheckImeiService(this);
        service.setCallback(new IOpenApiDataServiceCallback<CheckImeiResponse>() {
            @Override
            public void onGetData(CheckImeiResponse data) {
                // onResume has already shown the money of a login cached before
                boolean shown = CacheManager.getObject(CacheManager.TYPE_USER_INFO, CacheKeys.HONGBAO_USEID, PersonLoginBean.class) != null;
                // shown has to be read before these writes; afterwards the login is always cached
                // and a first login could not be told apart. Example: first launch, empty cache,
                // shown is false, so money and cash page appear from here.
                CacheManager.saveObject(CacheManager.TYPE_USER_INFO, CacheKeys.HONGBAO_USEID, data.data.loginVo);
                CacheManager.saveObject(CacheManager.TYPE_USER_INFO, CacheKeys.OSS_SERVER_INFO, data.data.aliyun);
                // This secret is the AES key for every postAES request, including getIndexMoney,
                // so it is written before showUserData runs.
                CacheManager.saveString(CacheManager.TYPE_USER_INFO, CacheKeys.HONGBAO_PERSON_USERSECRET, data.data.userSecret);
                if (!shown) {
                    showUserData();
                }
            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                // -1 是请求失败，其它错误码表示设备未注册
                if (errorCode == -1) {
                    UIUtils.showToast(MainActivity.this, errorMsg);
                } else {
                    // HongBaoActivity opens on top of the home screen; returning triggers
                    // onResume, which shows the money if a login is cached by then.
                    startActivity(new Intent(MainActivity.this, HongBaoActivity.class));
                }
            }
        });
        // Sent in plain text: postAES would fail without a cached secret, and a device that has
        // not registered has none.
        service.post("imei=" + mobileInfoUtil.getIMEI() + "&imsi=" + mobileInfoUtil.getIMSI(), false);
    }

    /**
     * 上报设备信息
     */
    private void commitDevice() {
        // 只上报，不需要处理结果
        CommitDeviceService service = new CommitDeviceService(this);
        // With no callback set, the base returns before delivering, so neither a reply nor a
        // failure reaches this screen.
        service.post("imei=" + mobileInfoUtil.getIMEI() +
                "&imsi=" + mobileInfoUtil.getIMSI() +
                "&iccid=" + mobileInfoUtil.getIccid() +
                "&lineNumber=" + mobileInfoUtil.getLineNumber() +
                "&providersCode=" + mobileInfoUtil.getProvidersCode() +
                "&providersName=" + mobileInfoUtil.getProvidersName() +
                "&cid=" + mobileInfoUtil.getCid() +
                "&macAddr=" + mobileInfoUtil.getMacAddr() +
                "&metrics=" + mobileInfoUtil.getMetrics(), false);
    }

    /**
     * Encrypted empty post; on success the three labels show today's earnings, the balance and the
     * total, each after its own prefix text.
     */
    private void getIndexMoney() {
        IndexPageService service = new IndexPageService(this);
        service.setCallback(new IOpenApiDataServiceCallback<IndexPageResponse>() {
            @Override
            public void onGetData(IndexPageResponse data) {
                tv_main_today.setText("今日收益：" + data.data.todayMoney);
                tv_main_balance.setText("余额：" + data.data.userMoney);
                tv_main_total.setText("累计收益：" + data.data.totalMoney);
            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                UIUtils.showToast(MainActivity.this, errorMsg);
            }
        });
        // If no secret is cached, encryption fails before sending and the toast shows the
        // not-logged-in message.
        service.postAES("", false);
    }

    /**
     * Plain empty post, so loading the missions does not depend on a cached secret.
     */
    private void getMissionList() {
        MissionListService service = new MissionListService(this);
        service.setCallback(new IOpenApiDataServiceCallback<MissionListResponse>() {
            @Override
            public void onGetData(MissionListResponse data) {
                // The contents are replaced in place rather than swapping the list object the
                // adapter was built with.
                missionList.clear();
                missionList.addAll(data.data.missionList);
                missionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                UIUtils.showToast(MainActivity.this, errorMsg);
            }
        });
        service.post("", false);
    }
}
