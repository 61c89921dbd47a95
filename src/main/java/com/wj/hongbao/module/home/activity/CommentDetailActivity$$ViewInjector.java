/*
 * Binds the eleven annotated view fields of CommentDetailActivity to views looked up in a source,
 * and routes clicks on five of them to the activity's single onViewClicked method. inject runs
 * every lookup in a fixed sequence and assigns each result to its field by cast, so a missing id
 * or a view of the wrong type fails during injection rather than later. reset is the counterpart
 * that drops those field references again.
 */
package com.wj.hongbao.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wj.hongbao.R;
import com.wj.hongbao.widget.TitleBarView;

public class CommentDetailActivity$$ViewInjector {
    /**
     * Each findRequiredView call takes the source, a resource id and a description. The
     * description names the field, and for clickable views the method too, so a missing view
     * produces an error that says what was being bound. target is final because the anonymous
     * listeners below capture it.
     */
    public static void inject(ButterKnife.Finder finder, final com.wj.hongbao.module.home.activity.CommentDetailActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TitleBarView) view;
        view = finder.findRequiredView(source, R.id.tv_comment_money, "field 'tvCommentMoney'");
        target.tvCommentMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
        target.tvCommentTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_comment_icon, "field 'ivCommentIcon'");
        target.ivCommentIcon = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_comment_name, "field 'tvCommentName'");
        target.tvCommentName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_comment_step, "field 'tvCommentStep'");
        target.tvCommentStep = (TextView) view;
        // From here on each view both fills a field and gets a listener. All five listeners call
        // the same onViewClicked, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.tv_comment_copy_content, "field 'tvCommentCopyContent' and method 'onViewClicked'");
        target.tvCommentCopyContent = (TextView) view;
        // The listener passes the clicked view through unchanged, so onViewClicked sees this text
        // view and switches on its id.
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_comment_download, "field 'tvCommentDownload' and method 'onViewClicked'");
        target.tvCommentDownload = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_comment_commit, "field 'tvCommentCommit' and method 'onViewClicked'");
        target.tvCommentCommit = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // The two sample images are clickable as well, and lead to a full-size preview through the
        // same dispatcher.
        view = finder.findRequiredView(source, R.id.iv_detail1, "field 'ivDetail1' and method 'onViewClicked'");
        target.ivDetail1 = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.iv_detail2, "field 'ivDetail2' and method 'onViewClicked'");
        target.ivDetail2 = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
    }

    /**
     * Nulls every field set by inject, one assignment per field. The click listeners attached to
     * the views are not touched here.
     */
    public static void reset(com.wj.hongbao.module.home.activity.CommentDetailActivity target) {
        target.title = null;
        target.tvCommentMoney = null;
        target.tvCommentTime = null;
        target.ivCommentIcon = null;
        target.tvCommentName = null;
        target.tvCommentStep = null;
        target.tvCommentCopyContent = null;
        target.tvCommentDownload = null;
        target.tvCommentCommit = null;
        target.ivDetail1 = null;
        target.ivDetail2 = null;
    }
}
