/*
 * Opens the withdraw-record screen and taps its third tab, "未通过". The test checks that the
 * ViewPager moves to page 2 and that the tab is marked selected.
 */
package com.wj.hongbao.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.R;
import com.wj.hongbao.module.home.activity.WithdrawRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PagerSlidingTabStripTest extends AppTestBase {

    @Test
    public void tappingATabSelectsItsPage() {
        WithdrawRecordActivity activity = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        // The strip's first child holds one view per tab, so index 2 is the third tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.psts_withdraw_record)).getChildAt(0);
        ViewPager pager = activity.findViewById(R.id.vp_withdraw_record);
        assertEquals("未通过", ((TextView) tabs.getChildAt(2)).getText().toString());
        tabs.getChildAt(2).performClick();
        // The test waits rather than asserting at once, in case the page change isn't immediate.
        waitFor(() -> pager.getCurrentItem() == 2);
        assertTrue(tabs.getChildAt(2).isSelected());
    }
}
