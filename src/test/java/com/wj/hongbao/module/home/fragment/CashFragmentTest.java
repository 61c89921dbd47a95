/*
 * Runs the cash tab of MainActivity against the test server. open builds the activity and waits
 * until the balance text shows the given amount. The first test checks the grouped exchange
 * options and where taps lead. It then checks that a pull-to-refresh shows a raised balance and
 * writes it to the cached user. Last, it checks that the options still appear when the server
 * can't be reached. The second test leaves the screen while a 500 answer is pending.
 */
package com.wj.hongbao.module.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.R;
import com.wj.hongbao.common.cache.CacheManager;
import com.wj.hongbao.module.MainActivity;
import com.wj.hongbao.module.home.activity.WithdrawRecordActivity;
import com.wj.hongbao.network.ServiceUrl;
import com.wj.hongbao.network.bean.PersonLoginBean;
import com.wj.hongbao.network.service.RegisterLoginService;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CashFragmentTest extends AppTestBase {

    private static MainActivity open(String balance) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The view is checked for null first, because the cash fragment may not be attached yet.
        // The text must match exactly, e.g. "0.30".
        waitFor(() -> a.findViewById(R.id.tv_cashfragment_cash) != null
                && ((TextView) a.findViewById(R.id.tv_cashfragment_cash)).getText().toString().equals(balance));
        return a;
    }

    @Test
    public void showsOptionsRefreshesAndFallsBackToCache() {
        long id = registerUser();
        // 0.30 is the balance a freshly registered user is expected to show.
        MainActivity a = open("0.30");
        ListView list = a.findViewById(R.id.lv_cash_exchange);
        // the header, then group 支付宝 with one option, group 话费充值 with two
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("话费充值", list.getAdapter().getItem(3));
        // Group headers such as 话费充值 at position 3 take no taps.
        assertFalse(list.getAdapter().isEnabled(3));
        // Position 4 is the first 话费充值 option. Tapping it opens a VIEW intent on a URL ending in
        // /withdraw/mobile.
        list.performItemClick(null, 4, 4);
        Intent open = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertTrue(open.getDataString().endsWith("/withdraw/mobile"));
        a.findViewById(R.id.cash_withdraw_record).performClick();
        assertEquals(WithdrawRecordActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // an invitee brings 1.00: a pull shows it and the cached user gets it
        String code = CacheManager.getObject(CacheManager.TYPE_USER_INFO, "hongbao-useId", PersonLoginBean.class).getInvitationCode();
        // A second device registers with this user's invitation code.
        new RegisterLoginService(a).post("imei=86190&imsi=&invitationCode=" + code, false);
        // The server-side balance must reach 1.30 (0.30 + 1.00) before the pull, or the refresh
        // could show the old amount.
        waitFor(() -> server.userBalance(id).toString().equals("1.30"));
        pullToRefresh(a.findViewById(R.id.refresh_view_frame));
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_cashfragment_cash)).getText().toString().equals("1.30"));
        assertEquals("1.30", CacheManager.getObject(CacheManager.TYPE_USER_INFO, "hongbao-useId", PersonLoginBean.class).getUserMoney().toString());

        // Nothing listens on port 1, so requests fail. The new activity must then take both the
        // balance and the six rows from the cache.
        ServiceUrl.URL_API_OFFICIAL = "http://localhost:1";
        MainActivity offline = open("1.30");
        assertEquals(6, ((ListView) offline.findViewById(R.id.lv_cash_exchange)).getAdapter().getCount());
    }

    @Test
    public void leftBeforeTheListFails() throws Exception {
        registerUser();
        // The server's reply is a code-500 body carrying a message.
        leaveBeforeAnswers(MainActivity.class, "{\"code\":500,\"msg\":\"服务器忙\"}");
    }
}
