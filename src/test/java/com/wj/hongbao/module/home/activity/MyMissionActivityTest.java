/*
 * Tests MyMissionActivity's four tabs. Each tab is a support fragment whose "index" argument
 * selects its mission list. tabList waits until a tab's fragment exists and its ListView has more
 * than the footer. scrollToEnd moves to the last entry and reports an idle scroll, which loads the
 * next page. The first test checks page size, a repeated idle that must not add the page twice,
 * the footer's text after the last page, the state label colours, and that a click opens the
 * mission's web page. The second test leaves the screen before the server answers.
 */
package com.wj.hongbao.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyMissionActivityTest extends AppTestBase {

    private static ListView tabList(MyMissionActivity a, int index) {
        // Fragments are created after setup, so the test waits for one with the wanted index
        // before searching.
        waitFor(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getArguments().getInt("index") == index));
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getArguments().getInt("index") == index) {
                ListView lv = f.getView().findViewById(R.id.lv_cash_fragment);
                // More than one child means at least one mission row is laid out besides the
                // footer.
                waitFor(() -> lv.getChildCount() > 1);
                return lv;
            }
        }
        // Reached only if no fragment carries the index, which fails the test.
        throw new AssertionError();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void scrollToEnd(ListView lv) {
        // Selecting the last entry moves the first visible position past 0; the wait confirms the
        // list actually scrolled.
        lv.setSelection(lv.getCount() - 1);
        waitFor(() -> lv.getFirstVisiblePosition() > 0);
        // The list's own scroll listener is called directly with SCROLL_STATE_IDLE, the event
        // these tests use to request the next page.
        shadowOf(lv).getOnScrollListener().onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void tabsPageMissionsAndOpenOne() {
        registerUser();
        MyMissionActivity a = Robolectric.buildActivity(MyMissionActivity.class).setup().get();
        // The tab strip's first child holds one view per tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.psts_withdraw_record)).getChildAt(0);
        assertEquals(4, tabs.getChildCount());
        assertEquals("已完成", ((TextView) tabs.getChildAt(3)).getText().toString());

        ListView all = tabList(a, 0);
        assertEquals(11, all.getCount()); // one page of 10 and the footer
        // getView with a null convertView builds a fresh row for item 0, independent of what is
        // laid out.
        View row = all.getAdapter().getView(0, null, all);
        assertEquals("首次网购下单", text(row, R.id.welfare_model_title));
        assertEquals("合作商家2", text(row, R.id.welfare_model_merchantName));
        assertEquals("137人参与", text(row, R.id.welfare_model_participantsNum));
        assertEquals("进行中", text(row, R.id.tv_welfare_state));
        assertEquals(a.getResources().getColor(R.color.hongbao_assist2),
                ((ColorDrawable) row.findViewById(R.id.tv_welfare_state).getBackground()).getColor());

        scrollToEnd(all);
        // stopped again before the page came: it is added once
        shadowOf(all).getOnScrollListener().onScrollStateChanged(all, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // 13 entries are 12 missions and the footer, so the second page added 2 missions.
        waitFor(() -> all.getCount() == 13);
        scrollToEnd(all);
        TextView footer = all.findViewById(R.id.tv_loading);
        waitFor(() -> footer.getText().toString().equals("没有更多了"));
        assertEquals(13, all.getCount());

        // Position 11 is the twelfth mission, so its page ends in /web/great/12.
        all.performItemClick(null, 11, 11);
        assertEquals(server.url() + "/web/great/12", nextStarted(a).getDataString());

        tabs.getChildAt(3).performClick();
        ListView last = tabList(a, 3);
        assertEquals(5, last.getCount()); // the 4 missions of missionType 3
        assertEquals(a.getResources().getColor(R.color.blue_tag),
                ((ColorDrawable) last.getAdapter().getView(0, null, last).findViewById(R.id.tv_welfare_state).getBackground()).getColor());
    }

    @Test
    public void leftBeforeTheMissionsCome() throws Exception {
        registerUser();
        // leaveBeforeAnswers is given an empty greatList body as the late answer.
        leaveBeforeAnswers(MyMissionActivity.class, "{\"code\":200,\"data\":{\"greatList\":[]}}");
    }
}
