/*
 * Fixes the creation order for screens: onCreate sets the layout from getContentLayout, then calls
 * findViewById, then initView, so initView can use the views that findViewById stored.
 */
package com.wj.hongbao.Base;

import android.app.Activity;
import android.os.Bundle;

/**
 * 基类Activity: 设置布局, 查找控件, 初始化界面
 */
public abstract class BaseActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayout());
        findViewById();
        initView();
    }

    protected abstract int getContentLayout();

    protected abstract void findViewById();

    protected abstract void initView();
}
