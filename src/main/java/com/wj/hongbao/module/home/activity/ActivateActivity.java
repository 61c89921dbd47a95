/*
 * Screen that shows the user's id with a zoom-in animation, copies that id to the clipboard and
 * opens a QQ chat. onCreate sets the layout, binds views with ButterKnife, gets the clipboard
 * service and calls init. init reads the QQ number and the login bean from the user-info cache.
 * Back plays a zoom-out animation and closes the screen with a fade transition.
 */
package com.wj.hongbao.module.home.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.wj.hongbao.R;
import com.wj.hongbao.common.cache.CacheKeys;
import com.wj.hongbao.common.cache.CacheManager;
import com.wj.hongbao.network.bean.PersonLoginBean;
import com.wj.hongbao.utils.UIUtils;

public class ActivateActivity extends Activity {

    @InjectView(R.id.tv_activate_copy_id)
    TextView tvActivateCopyId;
    @InjectView(R.id.tv_activate_add_qq)
    TextView tvActivateAddqq;
    @InjectView(R.id.ll_hongbao_enter)
    LinearLayout llHongbaoEnter;

    private String qq;
    private PersonLoginBean personLoginBean;
    private ClipboardManager mCM;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate);
        // Must come before init, which uses llHongbaoEnter and tvActivateCopyId bound here.
        ButterKnife.inject(this);
        mCM = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        init();
    }

    public void init() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_enter);
        llHongbaoEnter.startAnimation(animation);
    qq = CacheManager.getString(CacheManager.TYPE_USER_INFO, CacheKeys.HONGBAO_QQ);
    // init needs a cached PersonLoginBean here; the copy click later reads the same object.
    personLoginBean = CacheManager.getObject(CacheManager.TYPE_USER_INFO, CacheKeys.HONGBAO_USEID, PersonLoginBean.class);
        tvActivateCopyId.setText(personLoginBean.getUserId().toString());
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.zoom_exit);
            llHongbaoEnter.startAnimation(animation);
            finish();
            // Called after finish so that fades replace the default closing animation.
            overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
        }
        // Returns false for every key without calling super, so the branch above is the only Back
        // handling and Activity's default key handling is skipped.
        return false;
    }

    @OnClick({R.id.tv_activate_copy_id, R.id.tv_activate_add_qq})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_activate_copy_id:
                //将文本内容放到系统剪贴板里。
                mCM.setPrimaryClip(ClipData.newPlainText(null, personLoginBean.getUserId().toString()));
                UIUtils.showToast(ActivateActivity.this ,"已复制ID");
                break;
            case R.id.tv_activate_add_qq:
                // Builds a QQ chat URI with the cached number as uin, and ACTION_VIEW lets the
                // system pick the app that handles it.
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
        }
    }
}
