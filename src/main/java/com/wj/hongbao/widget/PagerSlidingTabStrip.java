/*
 * Draws a tab strip for a ViewPager. setViewPager stores the pager, listens for page changes and
 * builds one equal-width TextView tab per adapter page. currentPosition, shared by the listener,
 * the styling pass and onDraw, marks which tab is colored, selected and underlined. Tapping a tab
 * moves the pager, and the page-change callback then restyles the tabs, scrolls the chosen one
 * toward the center and redraws the underline. setViewPager must be called after the pager has its
 * adapter, since tabs are built only there.
 */
package com.wj.hongbao.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager的标签栏: 每页一个标签, 点击标签切换到该页, 当前页下面画一条线
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private LinearLayout tabsContainer;
    private ViewPager pager;
    private int currentPosition;
    private int textSize;
    private int textColor = Color.DKGRAY;
    private Paint indicatorPaint = new Paint();

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport lets the weighted tabs stretch across the full width when they fit.
        setFillViewport(true);
        // Scroll containers skip onDraw by default; this turns it on so the underline gets
        // painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        // 14dp converted to pixels; at density 3 that is 42.5, truncated to 42.
        textSize = (int) (14 * getResources().getDisplayMetrics().density + 0.5f);
        // The indicator color also serves as the selected tab's text color in updateTabStyles.
        indicatorPaint.setColor(Color.parseColor("#E94B3C"));
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * 文字大小, 单位px
     */
    public void setTextSize(int textSizePx) {
        this.textSize = textSizePx;
        updateTabStyles();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        updateTabStyles();
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updateTabStyles();
                View tab = tabsContainer.getChildAt(position);
                // Centers the tab. With a 1080px strip, a 200px tab at left 1500 scrolls to 1500 -
                // 440 = 1060.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                // Requests a redraw so onDraw moves the underline to the new tab.
                invalidate();
            }
        });
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        // The pager must already have an adapter. Each page becomes one tab of weight 1, so the
        // tabs share the width equally.
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of i is needed so the click listener captures this tab's page.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Starts from the pager's current page, since no page-change event fires for the initial
        // one.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            // Size is applied in raw pixels, matching the px argument of setTextSize.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            tab.setTextColor(i == currentPosition ? indicatorPaint.getColor() : textColor);
            tab.setSelected(i == currentPosition);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // getChildAt returns null before any tabs exist or for an out-of-range position, and then
        // no underline is drawn.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            int height = (int) (3 * getResources().getDisplayMetrics().density);
            // A 3dp bar along the bottom edge, spanning the tab's left to right edge. Tab
            // coordinates are relative to the container, which scrolls along with this view's
            // canvas.
            canvas.drawRect(tab.getLeft(), getHeight() - height, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
