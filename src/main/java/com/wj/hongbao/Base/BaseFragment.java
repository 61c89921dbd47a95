/*
 * Inflates getContentLayout into rootView without attaching it to the container, then calls
 * initView, so subclasses look up their views through rootView inside initView.
 */
package com.wj.hongbao.Base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 基类Fragment: 加载布局到rootView, 然后初始化界面
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentLayout(), container, false);
        initView();
        return rootView;
    }

    protected abstract int getContentLayout();

    protected abstract void initView();
}
