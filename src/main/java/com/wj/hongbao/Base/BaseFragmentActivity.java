/*
 * Same creation order as the plain activity base, on a support FragmentActivity so subclasses can
 * use the support fragment manager: layout first, then findViewById, then initView.
 */
package com.wj.hongbao.Base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * 基类FragmentActivity: 设置布局, 查找控件, 初始化界面
 */
public abstract class BaseFragmentActivity extends FragmentActivity {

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
