/*
 * Builds a title bar in code. It has a 72dp left area holding a 24dp icon and a label, a center
 * title that takes the remaining width, and a 72dp right text. Setters change the left icon and
 * text, the title, the left click handler and the visibility of the two sides. All text is white
 * and single-line.
 */
package com.wj.hongbao.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 标题栏: 左边按钮(图标+文字), 中间标题, 右边部分
 */
public class TitleBarView extends LinearLayout {
    private LinearLayout llLeft;
    private ImageView ivLeft;
    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(48));
        // A background already set from XML attributes is kept; only a view without one gets the
        // default color.
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#E94B3C"));
        }
        llLeft = new LinearLayout(context);
        llLeft.setGravity(Gravity.CENTER_VERTICAL);
        llLeft.setPadding(dp(12), 0, dp(12), 0);
        ivLeft = new ImageView(context);
        llLeft.addView(ivLeft, new LayoutParams(dp(24), dp(24)));
        tvLeft = newText(context, 15);
        llLeft.addView(tvLeft);
        // The left and right sides share the same fixed width, which keeps the weighted title
        // centered as long as neither side is set to GONE.
        addView(llLeft, new LayoutParams(dp(72), LayoutParams.MATCH_PARENT));

        tvTitle = newText(context, 18);
        tvTitle.setGravity(Gravity.CENTER);
        addView(tvTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        tvRight = newText(context, 15);
        addView(tvRight, new LayoutParams(dp(72), LayoutParams.WRAP_CONTENT));
    }

    private TextView newText(Context context, int sp) {
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        textView.setSingleLine(true);
        return textView;
    }

    private int dp(int value) {
        // Converts dp to pixels, rounding half up; 48dp at density 2.75 gives 132.5, truncated to
        // 132.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 左右两边的可见性, View.VISIBLE / INVISIBLE / GONE
     */
    public void setCommonTitle(int leftVisibility, int rightVisibility) {
        llLeft.setVisibility(leftVisibility);
        tvRight.setVisibility(rightVisibility);
    }

    public void setTitleText(int resId) {
        tvTitle.setText(resId);
    }

    public void setBtnLeft(int icon, int text) {
        ivLeft.setImageResource(icon);
        tvLeft.setText(text);
    }

    public void setBtnLeftOnclickListener(View.OnClickListener listener) {
        // The click target is the whole left area, icon and label together.
        llLeft.setOnClickListener(listener);
    }
}
