/*
 * Binds the views of HongBaoActivity's layout to its fields and wires their click handling;
 * ButterKnife.inject(this) in HongBaoActivity.onCreate runs it. inject looks up each required view
 * by id in source, casts it to the field's widget type and stores it on the target. reset clears
 * those same fields again.
 */
package com.wj.hongbao.module.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wj.hongbao.R;

public class HongBaoActivity$$ViewInjector {
  /**
   * findRequiredView fails with the quoted description when an id is absent from source, so every
   * listed id must exist in the inflated layout. Each cast likewise requires the view to be of the
   * field's widget type.
   */
  public static void inject(ButterKnife.Finder finder, final HongBaoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_hongbao_commit, "field 'tvHongbaoCommit' and method 'onViewClicked'");
    target.tvHongbaoCommit = (TextView) view;
    // Four views (commit, have-code, no-code and checkout) get a listener that passes the clicked
    // view to target.onViewClicked, which switches on its id. A later setOnClickListener call on
    // the same view replaces this listener.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_invite_code, "field 'etInviteCode'");
    target.etInviteCode = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_invite_code, "field 'llInviteCode'");
    target.llInviteCode = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_invite_have, "field 'tvInviteHave' and method 'onViewClicked'");
    target.tvInviteHave = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_invite_not, "field 'tvInviteNot' and method 'onViewClicked'");
    target.tvInviteNot = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_checkout, "field 'rlCheckout' and method 'onViewClicked'");
    target.rlCheckout = (RelativeLayout) view;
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

  /**
   * Nulls exactly the ten fields that inject assigned; it removes no listeners.
   */
  public static void reset(HongBaoActivity target) {
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.tvHongbaoCommit = null;
    target.etInviteCode = null;
    target.llInviteCode = null;
    target.tvInviteHave = null;
    target.tvInviteNot = null;
    target.rlCheckout = null;
    target.llHongbaoEnter = null;
  }
}
