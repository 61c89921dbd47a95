/*
 * Shows a new-user red-envelope dialog that steps through four screens and registers the device
 * with the server. onCreate picks the starting screen from the hongbao_stutas intent extra. init
 * plays the entry animation and reads the last known location once, and showUI redraws the screen
 * for the current hongbao_stutas. Clicks move from 0 (greeting) to 1 (choose) to 2 (enter code);
 * the registration buttons call register_login, whose success caches the returned login data and
 * moves to 3, whose button closes the activity. The location fields and invite_code are shared
 * state that register_login reads when it builds the request.
 */
package com.wj.hongbao.module.home.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.wj.hongbao.R;
import com.wj.hongbao.common.cache.CacheKeys;
import com.wj.hongbao.common.cache.CacheManager;
import com.wj.hongbao.network.IOpenApiDataServiceCallback;
import com.wj.hongbao.network.response_wrapper.RegisterLoginResponse;
import com.wj.hongbao.network.service.RegisterLoginService;
import com.wj.hongbao.utils.MobileInfoUtil;
import com.wj.hongbao.utils.UIUtils;

import java.util.List;
import java.util.Locale;

public class HongBaoActivity extends Activity {
    /**
     * Read by showUI and onKeyDown. register_login sets it to 3 only on a successful response.
     */
    private int hongbao_stutas = 0;// 红包状态
    private String invite_code = ""; // 邀请码
    /**
     * addressStr, longitude and latitude keep their empty defaults unless getLocation finds a
     * geocoded address, and register_login sends whatever they hold.
     */
    private String addressStr = ""; //用户所在地址
    private String longitude = ""; // 经度
    private String latitude = ""; // 纬度
    @InjectView(R.id.tv1)
    TextView tv1;
    @InjectView(R.id.tv2)
    TextView tv2;
    @InjectView(R.id.tv3)
    TextView tv3;
    @InjectView(R.id.tv_hongbao_commit)
    TextView tvHongbaoCommit;
    @InjectView(R.id.et_invite_code)
    EditText etInviteCode;
    @InjectView(R.id.ll_invite_code)
    LinearLayout llInviteCode;
    @InjectView(R.id.tv_invite_have)
    TextView tvInviteHave;
    @InjectView(R.id.tv_invite_not)
    TextView tvInviteNot;
    @InjectView(R.id.rl_checkout)
    RelativeLayout rlCheckout;
    @InjectView(R.id.ll_hongbao_enter)
    LinearLayout llHongbaoEnter;
    private LocationManager myLocationManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_hong_bao);
        // This must follow setContentView, because injection looks the views up in the inflated
        // layout. It must also come before init and showUI, which use the injected fields.
        ButterKnife.inject(this);
        // A missing extra gives 0, the greeting. A value outside 0..3 matches no case in showUI,
        // so no visibility or text is set.
        hongbao_stutas=getIntent().getIntExtra("hongbao_stutas",0);
        init();
        showUI();
    }

    /**
     * 初始化
     */
    public void init() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_enter);
        llHongbaoEnter.startAnimation(animation);// 放大动画
        // Runs synchronously inside onCreate, including the Geocoder lookup, so the location is
        // fixed before any button can register.
        getLocation();
    }

    /**
     * UI选择
     */
    public void showUI() {
        // Each case sets the visibility of all eight views, so the result does not depend on the
        // previous screen.
        switch (hongbao_stutas) {
            case 0:
                ui_situation0();    //初次见面
                break;
            case 1:
                ui_situation1();    //请选择
                break;
            case 2:
                ui_situation2();    //填写邀请码
                break;
            case 3:
                ui_situation3();    //恭喜
                break;
        }
    }
    /**
     * The switch has no case for tv_invite_not. Its clicks are handled by the listeners that
     * ui_situation1, 2 and 3 install, which replace the injected one.
     */
    @OnClick({R.id.tv_hongbao_commit, R.id.tv_invite_have, R.id.tv_invite_not, R.id.rl_checkout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_hongbao_commit:
                // The typed code is read only on this button; the no-code button clears it again.
                invite_code = etInviteCode.getText().toString();
                register_login();
                break;
            case R.id.tv_invite_have:
                // Have-code button: goes from state 1 to state 2, which shows the code field and
                // the commit button.
                hongbao_stutas = 2;
                showUI();
                break;
            case R.id.rl_checkout:
                // Checkout area on the greeting screen: goes from state 0 to state 1.
                hongbao_stutas = 1;
                showUI();
                break;
        }
    }

    /**
     * 初次见面
     */
    private void ui_situation0() {
        tv1.setVisibility(View.VISIBLE);
        tv2.setVisibility(View.VISIBLE);
        tv3.setVisibility(View.GONE);
        tvHongbaoCommit.setVisibility(View.GONE);
        llInviteCode.setVisibility(View.GONE);
        tvInviteHave.setVisibility(View.GONE);
        tvInviteNot.setVisibility(View.GONE);
        rlCheckout.setVisibility(View.VISIBLE);
        tv1.setText("初次见面");
        tv2.setText("送您一个新人红包");
    }

    /**
     * 请选择
     */
    private void ui_situation1() {
        tv1.setVisibility(View.VISIBLE);
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        tvHongbaoCommit.setVisibility(View.GONE);
        llInviteCode.setVisibility(View.GONE);
        tvInviteHave.setVisibility(View.VISIBLE);
        tvInviteNot.setVisibility(View.VISIBLE);
        rlCheckout.setVisibility(View.GONE);
        tv1.setText("请选择");
        tvInviteNot.setText("无邀请码");
        // In states 1 and 2 this button registers at once without a code. invite_code is empty
        // in state 1, since only the commit button of state 2 reads a code into it.
        tvInviteNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                register_login();
            }
        });
    }

    /**
     * 填写邀请码
     */
    private void ui_situation2() {
        tv1.setVisibility(View.VISIBLE);
        tv2.setVisibility(View.GONE);
        tv3.setVisibility(View.GONE);
        tvHongbaoCommit.setVisibility(View.VISIBLE);
        llInviteCode.setVisibility(View.VISIBLE);
        tvInviteHave.setVisibility(View.GONE);
        tvInviteNot.setVisibility(View.VISIBLE);
        rlCheckout.setVisibility(View.GONE);
        tv1.setText("请选择");
        tvInviteNot.setText("无邀请码");
        tvInviteNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears a code read by an earlier commit whose registration failed, so this path
                // always sends an empty invitationCode.
                invite_code = "";
                register_login();
            }
        });
    }

    /**
     * 恭喜
     */
    private void ui_situation3() {
        tv1.setVisibility(View.VISIBLE);
        tv2.setVisibility(View.VISIBLE);
        tv3.setVisibility(View.VISIBLE);
        tvHongbaoCommit.setVisibility(View.GONE);
        llInviteCode.setVisibility(View.GONE);
        tvInviteHave.setVisibility(View.GONE);
        tvInviteNot.setVisibility(View.VISIBLE);
        rlCheckout.setVisibility(View.GONE);
        tv1.setText("恭喜");
        tv2.setText("获得0.3元现金红包");
        tvInviteNot.setText("开始赚钱");
        tvInviteNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation animation = AnimationUtils.loadAnimation(HongBaoActivity.this, R.anim.zoom_exit);
                llHongbaoEnter.startAnimation(animation);// 退出动画
                // overridePendingTransition is called right after finish so the fade replaces the
                // default close transition.
                HongBaoActivity.this.finish();
                overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);// 渐变退出
            }
        });
    }

    /**
     * 提交注册
     */
    private void register_login() {
        // Built fresh on each call; IMEI and IMSI are read from it while the body is assembled.
        final MobileInfoUtil mobileInfoUtil = new MobileInfoUtil(this);
        RegisterLoginService service = new RegisterLoginService(this);
        service.setCallback(new IOpenApiDataServiceCallback<RegisterLoginResponse>(){

            @Override
            public void onGetData(RegisterLoginResponse data) {
                // InviteActivity reads HONGBAO_USEID back from TYPE_USER_INFO as a
                // PersonLoginBean.
                CacheManager.saveObject(CacheManager.TYPE_USER_INFO, CacheKeys.HONGBAO_USEID, data.data.loginVo);
                CacheManager.saveObject(CacheManager.TYPE_USER_INFO, CacheKeys.OSS_SERVER_INFO, data.data.aliyun);
                CacheManager.saveString(CacheManager.TYPE_USER_INFO, CacheKeys.HONGBAO_PERSON_USERSECRET, data.data.userSecret);
                CacheManager.saveString(CacheManager.TYPE_USER_INFO, CacheKeys.HONGBAO_QQ, data.data.qq);
                // Only the success path advances the state, to the congratulations screen.
                hongbao_stutas = 3;
                showUI();
            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                // On failure only a toast appears and hongbao_stutas is unchanged, so the user can
                // press a registration button again.
                UIUtils.showToast(HongBaoActivity.this, errorMsg);
            }
        });
        // The body is plain key=value pairs joined by &. With no location and no code it reads
        // imei=…&address=&longitude=&latitude=&invitationCode=&imsi=….
        service.post("imei=" + mobileInfoUtil.getIMEI() +
                "&address=" + addressStr +
                "&longitude=" + longitude +
                "&latitude=" + latitude +
                "&invitationCode=" + invite_code +
                "&imsi=" + mobileInfoUtil.getIMSI(), true);
    }

    /**
     * 获取地址
     */
    private void getLocation() {
        myLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Either fine or coarse permission is enough. With neither, no lookup happens and the
        // location fields stay empty.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            // Takes only the cached network-provider fix, without requesting updates, so it can be
            // null; getAddress and the check below handle that.
            Location location = myLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            List<Address> localAddress = getAddress(location);

            if (null != location && null != localAddress && localAddress.size() > 0) {
                Address address = localAddress.get(0);
                // Joins country, admin area, locality and the first address line with no
                // separators. The coordinates sent come from the geocoded Address, not the raw
                // Location.
                addressStr = address.getCountryName() + address.getAdminArea() + address.getLocality() + address.getAddressLine(0);
                CacheManager.saveObject(CacheManager.TYPE_USER_INFO, CacheKeys.HONGBAO_ADDRESS, address.getAddressLine(0));
                longitude = address.getLongitude() + "";
                latitude = address.getLatitude() + "";
            }
        }
    }

    /**
     * 根据位置获取地址
     * @param location
     * @return
     */
    private List<Address> getAddress(Location location) {
        // Returns null when location is null or the Geocoder throws. Otherwise it returns a list
        // of at most one address, which may be empty.
        List<Address> result = null;
        try {
            if (null != location) {
                Geocoder gc = new Geocoder(this, Locale.getDefault());
                result = gc.getFromLocation(location.getLatitude(),
                        location.getLongitude(), 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For every key it at most shows a toast and returns false, leaving the event unconsumed.
        if(keyCode == event.KEYCODE_BACK){
            if(hongbao_stutas == 3){
                UIUtils.showToast(HongBaoActivity.this,"请重新打开应用，检查是否激活账号...");
            }else{
                UIUtils.showToast(HongBaoActivity.this,"请按顺序完成步骤...");
            }
        }
        return false;
    }
}
