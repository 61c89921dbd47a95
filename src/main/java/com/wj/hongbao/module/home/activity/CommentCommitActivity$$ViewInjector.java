/*
 * Fills the six view fields of a CommentCommitActivity by id. Every view except the title gets a
 * listener that calls onViewClicked, so the two upload slots, the submit text and the two sample
 * images all go through one switch on the view id. reset nulls the six fields again.
 */
package com.wj.hongbao.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wj.hongbao.R;
import com.wj.hongbao.widget.TitleBarView;

public class CommentCommitActivity$$ViewInjector
{
    /**
     * Each findRequiredView fails with its quoted description if the id is missing from the
     * source, so the layout must contain all six views for binding to succeed.
     */
    public static void inject(ButterKnife.Finder finder, final CommentCommitActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TitleBarView) view;
        view = finder.findRequiredView(source, R.id.iv_commit1, "field 'ivCommit1' and method 'onViewClicked'");
        target.ivCommit1 = (ImageView) view;
        // Each listener passes the clicked view itself, and onViewClicked picks its action from
        // that view's id, so adding a clickable view also needs a new case there.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_commit2, "field 'ivCommit2' and method 'onViewClicked'");
        target.ivCommit2 = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_comment_commit, "field 'tvCommentCommit' and method 'onViewClicked'");
        target.tvCommentCommit = (TextView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_simple1, "field 'ivSimple1' and method 'onViewClicked'");
        target.ivSimple1 = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_simple2, "field 'ivSimple2' and method 'onViewClicked'");
        target.ivSimple2 = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Nulls the six fields set by inject; the listeners on the views are not removed, and they
     * still hold the target.
     */
    public static void reset(CommentCommitActivity target)
    {
        target.title = null;
        target.ivCommit1 = null;
        target.ivCommit2 = null;
        target.tvCommentCommit = null;
        target.ivSimple1 = null;
        target.ivSimple2 = null;
    }
}
