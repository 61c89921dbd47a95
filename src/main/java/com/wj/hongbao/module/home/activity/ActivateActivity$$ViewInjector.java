/*
 * Binds ActivateActivity's views. inject looks up three required views in source, stores them in
 * the activity's fields and sends clicks on the two text views to onViewClicked, while reset sets
 * those fields back to null. ButterKnife.inject in the activity reaches this class, so the ids
 * here must match the @InjectView annotations there.
 */
package com.wj.hongbao.module.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wj.hongbao.R;

public class ActivateActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.wj.hongbao.module.home.activity.ActivateActivity target, Object source) {
        View view;
        // If the id is missing from the layout, findRequiredView fails, and the quoted description
        // names the field and method involved.
        view = finder.findRequiredView(source, R.id.tv_activate_copy_id, "field 'tvActivateCopyId' and method 'onViewClicked'");
        target.tvActivateCopyId = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_activate_add_qq, "field 'tvActivateAddqq' and method 'onViewClicked'");
        target.tvActivateAddqq = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_hongbao_enter, "field 'llHongbaoEnter'");
        target.llHongbaoEnter = (LinearLayout) view;
    }

    public static void reset(com.wj.hongbao.module.home.activity.ActivateActivity target) {
        target.tvActivateCopyId = null;
        target.tvActivateAddqq = null;
        target.llHongbaoEnter = null;
    }
}
