/*
 * Binds the withdraw screen's views to the activity's fields and wires up its clicks. inject looks
 * up each required view by resource id, casts it to the field's type and stores it on the target.
 * Eight clickable views get a listener that passes the clicked view to target.onViewClicked: the
 * six amount buttons, the commit text and the record text. That handler tells them apart by id.
 * reset later sets the sixteen view fields back to null.
 */
package com.wj.hongbao.module.home.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wj.hongbao.R;
import com.wj.hongbao.widget.TitleBarView;

/**
 *  变量初始化
 */
public class WithdrawActivity$$ViewInjector {

    /**
     * target is final so the anonymous listeners can capture it. source is the object searched for
     * views. The description string is what ButterKnife puts in its error when a required view
     * with that id is missing, so inject fails at once rather than leaving a null field behind.
     */
    public static void inject(final ButterKnife.Finder finder, final com.wj.hongbao.module.home.activity.WithdrawActivity target, Object source) {
        // One local is reused for every lookup. Each cast below throws ClassCastException if the
        // view the layout holds at that id is of another type.
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TitleBarView) view;
        view = finder.findRequiredView(source, R.id.tv_zhifubao_money1, "field 'tvZhifubaoMoney1'");
        target.tvZhifubaoMoney1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_zhifubao_btn_1, "field 'llZhifubaoBtn1' and method 'onViewClicked'");
        target.llZhifubaoBtn1 = (LinearLayout) view;
        // Every listener hands the same handler the view that was clicked, so onViewClicked has to
        // switch on its id to know which button fired.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_zhifubao_money2, "field 'tvZhifubaoMoney2'");
        target.tvZhifubaoMoney2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_zhifubao_btn_2, "field 'llZhifubaoBtn2' and method 'onViewClicked'");
        target.llZhifubaoBtn2 = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_zhifubao_money3, "field 'tvZhifubaoMoney3'");
        target.tvZhifubaoMoney3 = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_zhifubao_btn_3, "field 'llZhifubaoBtn3' and method 'onViewClicked'");
        target.llZhifubaoBtn3 = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_zhifubao_money4, "field 'tvZhifubaoMoney4'");
        target.tvZhifubaoMoney4 = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_zhifubao_btn_4, "field 'llZhifubaoBtn4' and method 'onViewClicked'");
        target.llZhifubaoBtn4 = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_zhifubao_money5, "field 'tvZhifubaoMoney5'");
        target.tvZhifubaoMoney5 = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_zhifubao_btn_5, "field 'llZhifubaoBtn5' and method 'onViewClicked'");
        target.llZhifubaoBtn5 = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_zhifubao_money6, "field 'tvZhifubaoMoney6'");
        target.tvZhifubaoMoney6 = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_zhifubao_btn_6, "field 'llZhifubaoBtn6' and method 'onViewClicked'");
        target.llZhifubaoBtn6 = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_zhifubao_come_money, "field 'tvZhifubaoComeMoney'");
        target.tvZhifubaoComeMoney = (TextView) view;
        // The commit text goes to the same handler as the amount buttons. The handler's tv_commit
        // branch runs the network and balance checks and then the submit.
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
        // The record text shares the handler too, where its branch only opens the withdraw history
        // screen.
        view = finder.findRequiredView(source, R.id.tv_withdraw_record, "field 'tvWithdrawRecord' and method 'onViewClicked'");
        target.tvWithdrawRecord = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View p0) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Sets each injected field back to null, one for each field assigned in inject. It does not
     * remove the click listeners that inject put on the views.
     */
    public static void reset(com.wj.hongbao.module.home.activity.WithdrawActivity target) {
        target.title = null;
        target.tvZhifubaoMoney1 = null;
        target.llZhifubaoBtn1 = null;
        target.tvZhifubaoMoney2 = null;
        target.llZhifubaoBtn2 = null;
        target.tvZhifubaoMoney3 = null;
        target.llZhifubaoBtn3 = null;
        target.tvZhifubaoMoney4 = null;
        target.llZhifubaoBtn4 = null;
        target.tvZhifubaoMoney5 = null;
        target.llZhifubaoBtn5 = null;
        target.tvZhifubaoMoney6 = null;
        target.llZhifubaoBtn6 = null;
        target.tvZhifubaoComeMoney = null;
        target.tvCommit = null;
        target.tvWithdrawRecord = null;
    }

}
