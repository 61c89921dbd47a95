/*
 * Shows the launch screen and decides where the app goes next. onCreate sizes the image and shows
 * either the cached ad image or the bundled splash picture. It then asks the server for fresh
 * splash info and starts a background fetch that overwrites the API and web base URLs in
 * ServiceUrl. The server reply caches the new ad for the next launch, and 2000 ms later its flag
 * picks the route: true asks for the phone-state permission and opens MainActivity after another
 * 1000 ms, while false opens WelfareActivity. An error shows its message and opens WelfareActivity
 * at once.
 */
package com.wj.hongbao.module;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wj.hongbao.R;
import com.wj.hongbao.common.cache.CacheKeys;
import com.wj.hongbao.common.cache.CacheManager;
import com.wj.hongbao.module.home.activity.WelfareActivity;
import com.wj.hongbao.network.IOpenApiDataServiceCallback;
import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.ServiceUrl;
import com.wj.hongbao.network.bean.BaseUrlBean;
import com.wj.hongbao.network.bean.SplashInfo;
import com.wj.hongbao.network.response_wrapper.SplashInfoResponse;
import com.wj.hongbao.network.service.SplashInfoService;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;

public class SplashActivity extends Activity {
    private ImageView splash_start_IV;
    private String splashImage;

    /**
     * Route choice taken from the server reply; stays false until onGetData sets it, and is
     * unboxed in the delayed check.
     */
    private Boolean flag=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects a window feature request after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);
        // initView must come before initSplashData, which writes into the splash_start_IV found
        // here.
        initView();
        initSplashData();
        splashChange();
        // Runs on its own thread and nothing waits for it, so the base URLs change whenever its
        // response arrives.
        getApiFromInternet("https://config.example/hongbao.json");
        // 根据系统的版本进行设置是否全屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            // 全屏状态
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            // Clears the FLAG_FULLSCREEN bit set just above, so the status bar stays visible; both
            // steps run only on KitKat and later.
            showStatusBar();
        }
    }

    private void showStatusBar() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // AND with the complement removes only the fullscreen bit and keeps every other window
        // flag.
        params.flags = params.flags & (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(params);
    }

    private void initView() {
        splash_start_IV = (ImageView) findViewById(R.id.splash_start_iv);
        WindowManager wm = this.getWindowManager();
        int isWidth = wm.getDefaultDisplay().getWidth();
        int isHeight = wm.getDefaultDisplay().getHeight();
        ViewGroup.LayoutParams lp = splash_start_IV.getLayoutParams();
        lp.width = isWidth;
        // Height follows width at a 1.4 ratio; for example, a 1080-pixel-wide screen gives a 1080
        // x 1512 image area.
        lp.height = (int)(isWidth * 1.4);
        splash_start_IV.setLayoutParams(lp);
        splash_start_IV.setMaxWidth(isWidth);
        splash_start_IV.setMaxHeight(isHeight);
    }


    private void initSplashData() {
        // A null result means no ad has been cached yet, as on a first launch before any server
        // reply, so the bundled splash image is shown.
        SplashInfo splashInfo = CacheManager.getObject(CacheManager.TYPE_PUBLIC, CacheKeys.HONGBAO_SPLASH, SplashInfo.class);
        if (splashInfo == null) {
            splash_start_IV.setImageResource(R.mipmap.splash);
        } else {
            splashImage = splashInfo.getAdImg();
            initSplash();
        }
    }

    private void initSplash() {
        // Glide loads the URL asynchronously and ties the request to this activity's lifecycle.
        Glide.with(this).load(splashImage).into(splash_start_IV);
    }


    /**
     * 启动图请求
     */
    private void splashChange() {
        SplashInfoService service = new SplashInfoService(SplashActivity.this);
        service.setCallback(new IOpenApiDataServiceCallback<SplashInfoResponse>() {
            @Override
            public void onGetData(SplashInfoResponse data) {
                // Caches the ad for initSplashData on the next launch; the screen now showing
                // keeps its current image.
                CacheManager.saveObject(CacheManager.TYPE_PUBLIC, CacheKeys.HONGBAO_SPLASH, data.data.ad);
                flag = data.data.flag;
                // 启动页停留时间
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (flag) {
                            getPermission();
                        }else {
                            goToWelfare();
                        }
                    }
                }, 2000);

            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                // An empty message skips the toast, but the app still moves on.
                if (!errorMsg.equals("")) {
                    Toast.makeText(SplashActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                }
                // flag keeps its default false, so the app goes on to the welfare page.
                goToWelfare();
            }
        });
        service.post("", false);
    }

    private void getPermission() {
        RxPermissions rxPermission = new RxPermissions(this);
        // requestEach emits one Permission per requested permission, so accept runs once for this
        // single-permission request.
        rxPermission.requestEach(Manifest.permission.READ_PHONE_STATE).
                subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        // A denial that still allows a rationale asks again, recursively, until
                        // the user grants or picks never-ask-again; both of those end in
                        // finishSplash, so MainActivity opens even without the permission.
                        if (permission.granted) {
                            //获取权限成功
                            finishSplash();
                        } else if (permission.shouldShowRequestPermissionRationale){
                            //权限获取失败，但没有选择拒绝且不再提示，所以下次需要弹出权限框
                            getPermission();
                        } else {
                            //权限获取失败，并且选择拒绝且不再提示,需要手动开启权限
                            finishSplash();
                        }
                    }
                });
    }

    private void finishSplash(){
        // 启动页停留时间
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                // finish drops the splash from the back stack, so Back on the next screen does not
                // return here.
                finish();
            }
        }, 1000);
    }

    /**
     * 定时之后，转跳到福利界面
     */
    private void goToWelfare() {
        Intent intent = new Intent(SplashActivity.this, WelfareActivity.class);
        startActivity(intent);
        // Opened with no extra delay; the success path has already waited 2000 ms, while the error
        // path arrives here immediately.
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only delegates, so default key handling applies.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取第三方服务api
     *
     * @param path
     */
    public void getApiFromInternet(final String path) {
        // Network I/O runs on a plain thread because Android does not allow it on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                try {
                    URL url = new URL(path);
                    conn = (HttpURLConnection) url.openConnection();
                    // Only the connect phase is limited to 2000 ms; no read timeout is set here.
                    conn.setConnectTimeout(2000);
                    // Any status other than 200 leaves the ServiceUrl fields as they were.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        is = conn.getInputStream();
                        String json = OpenApiDataServiceBase.InputStreamTOString(is);
                        BaseUrlBean baseUrlBean = JSON.parseObject(json, BaseUrlBean.class);
                        // Static fields written from this background thread; requests that read
                        // them afterwards use the new bases.
                        ServiceUrl.URL_API_OFFICIAL = baseUrlBean.getApi();
                        ServiceUrl.URL_WEB_OFFICIAL = baseUrlBean.getWeb();
                    }
                } catch (ProtocolException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        // Disconnects first, then closes the stream; a failure to close is only
                        // printed.
                        if (conn != null) {
                            conn.disconnect();
                        }
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
