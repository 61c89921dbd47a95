/*
 * Looks up each annotated view of a BindAlipayActivity by id and stores it in the matching field.
 * It wires the commit text and the image view so their clicks reach the activity's onViewClicked,
 * and reset clears the same fields.
 */
package com.wj.hongbao.module.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.wj.hongbao.R;
import com.wj.hongbao.widget.TitleBarView;

public class BindAlipayActivity$$ViewInjector
{
    /**
     * The finder searches the source for each id. When an id is absent, findRequiredView fails
     * with the quoted description, so the layout must hold all five views.
     */
    public static void inject(ButterKnife.Finder finder, final BindAlipayActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TitleBarView) view;
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (EditText) view;
        view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
        target.etAccount = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'onViewClicked'");
        target.tvCommit = (TextView) view;
        // Both listeners forward to the single onViewClicked, which tells the two views apart by
        // id.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
        target.ivImg = (ImageView) view;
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
     * Nulls the five fields that inject filled; the click listeners set on the views are not
     * removed.
     */
    public static void reset(BindAlipayActivity target)
    {
        target.title = null;
        target.etName = null;
        target.etAccount = null;
        target.tvCommit = null;
        target.ivImg = null;
    }
}
