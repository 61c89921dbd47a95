/*
 * Checks AchievementActivity for a freshly registered user. The first row is claimable and the
 * second is not. Tapping the second row sends nothing. Claiming the first row updates it, shows a
 * toast and credits the balance on the server. In the second test another screen claims the same
 * achievement first, so the stale screen's claim is refused and stays unchanged until pull to
 * refresh reloads the server's list.
 */
package com.wj.hongbao.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import java.math.BigDecimal;

public class AchievementActivityTest extends AppTestBase {

    /**
     * More than one child means the server's rows are in, enough for rows 0 and 1 used below.
     */
    private static ListView loaded(AchievementActivity a) {
        ListView lv = a.findViewById(R.id.lv_achieve);
        waitFor(() -> lv.getChildCount() > 1);
        return lv;
    }

    /**
     * Reads the state label of a visible child row, which matches the adapter position while the
     * list sits at its top.
     */
    private static String state(ListView lv, int row) {
        return ((TextView) lv.getChildAt(row).findViewById(R.id.item_achieve_money_state)).getText().toString();
    }

    @Test
    public void claimsClaimableAchievementOnly() {
        long user = registerUser();
        AchievementActivity a = Robolectric.buildActivity(AchievementActivity.class).setup().get();
        ListView lv = loaded(a);
        // The first row is numbered 1.
        assertEquals("1", ((TextView) lv.getChildAt(0).findViewById(R.id.item_achieve_num)).getText().toString());
        assertEquals("领取", state(lv, 0));
        assertEquals("未完成", state(lv, 1));

        Dialog before = ShadowDialog.getLatestDialog();
        lv.performItemClick(lv.getChildAt(1), 1, 1); // not claimable: no request, so no progress dialog
        assertSame(before, ShadowDialog.getLatestDialog());

        lv.performItemClick(lv.getChildAt(0), 0, 0);
        waitFor(() -> "已领取".equals(state(lv, 0)));
        assertEquals("领取成功！", ShadowToast.getTextOfLatestToast());
        // A claimed row's state text turns to the text_b0b0b0 colour.
        assertEquals(a.getResources().getColor(R.color.text_b0b0b0),
                ((TextView) lv.getChildAt(0).findViewById(R.id.item_achieve_money_state)).getCurrentTextColor());
        assertEquals(0, server.userBalance(user).compareTo(new BigDecimal("0.80"))); // 0.30 new-user packet + 0.5
    }

    @Test
    public void refusedAwardToastsAndPullToRefreshShowsServerList() {
        registerUser();
        AchievementActivity stale = Robolectric.buildActivity(AchievementActivity.class).setup().get();
        ListView lv = loaded(stale);
        // A second screen for the same user claims row 0 first, which leaves the first screen's
        // data stale.
        AchievementActivity other = Robolectric.buildActivity(AchievementActivity.class).setup().get();
        ListView otherLv = loaded(other);
        otherLv.performItemClick(otherLv.getChildAt(0), 0, 0);
        waitFor(() -> "已领取".equals(state(otherLv, 0)));

        lv.performItemClick(lv.getChildAt(0), 0, 0); // already claimed on the server
        waitFor(() -> "该成就暂不能领取".equals(ShadowToast.getTextOfLatestToast()));
        // The refused claim leaves the row's local state as it was.
        assertEquals("领取", state(lv, 0));

        // pullToRefresh makes the header scrolls instant; the reload then replaces the stale row
        // state.
        pullToRefresh(stale.findViewById(R.id.refresh_view_frame));
        waitFor(() -> "已领取".equals(state(lv, 0)));
    }
}
