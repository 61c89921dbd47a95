/*
 * Checks MainActivity's routing and hub against the test server. A device with no registration is
 * sent to HongBaoActivity. A registered device logs in again, refills the cleared cache entries,
 * shows its balance and earnings, lists missions and posts its device identifiers. Each hub button
 * must then open its own screen.
 */
package com.wj.hongbao.module;

import static com.wj.hongbao.common.cache.CacheManager.TYPE_USER_INFO;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.R;
import com.wj.hongbao.common.cache.CacheManager;
import com.wj.hongbao.module.home.activity.AchievementActivity;
import com.wj.hongbao.module.home.activity.CommentListActivity;
import com.wj.hongbao.module.home.activity.HongBaoActivity;
import com.wj.hongbao.module.home.activity.InviteActivity;
import com.wj.hongbao.module.home.activity.MyMissionActivity;
import com.wj.hongbao.module.home.activity.NewTrialsActivity;
import com.wj.hongbao.module.home.activity.WithdrawActivity;
import com.wj.hongbao.module.home.adapter.RecommandMissionAdapter;
import com.wj.hongbao.module.home.fragment.CashFragment;
import com.wj.hongbao.network.bean.AliyunOssBean;
import com.wj.hongbao.network.bean.PersonLoginBean;
import com.wj.hongbao.utils.MobileInfoUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends AppTestBase {

    @Test
    public void unknownDeviceOpensHongBao() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no registration for this device, nextStarted waits until MainActivity starts its
        // next screen.
        assertEquals(HongBaoActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void knownDeviceLogsInAndShowsTheHub() {
        // registerUser caches the login; the three keys are then cleared, so only MainActivity's
        // own login can refill them.
        long userId = registerUser();
        for (String key : new String[]{"hongbao-useId", "oss-server-info", "hongbao-person-userSecret"}) {
            CacheManager.saveString(TYPE_USER_INFO, key, null);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView balance = main.findViewById(R.id.tv_main_balance);
        ListView missions = main.findViewById(R.id.lv_main_mission);
        MobileInfoUtil device = new MobileInfoUtil(main);
        // The balance text, the mission list and the server's record of this device's IMEI and
        // IMSI all arrive asynchronously, so the test waits for all three before asserting
        // anything.
        waitFor(() -> balance.getText().toString().equals("余额：0.30") && missions.getCount() > 0
                && server.postedDevice(device.getIMEI(), device.getIMSI()) != null);
        // The refilled login must belong to the user registered above.
        assertEquals(userId, (long) CacheManager.getObject(TYPE_USER_INFO, "hongbao-useId", PersonLoginBean.class).getUserId());
        assertNotNull(CacheManager.getObject(TYPE_USER_INFO, "oss-server-info", AliyunOssBean.class).getNewCdnName());
        // The user secret cached by the login is 16 characters long.
        assertEquals(16, CacheManager.getString(TYPE_USER_INFO, "hongbao-person-userSecret").length());
        // 0.30 is the new-user packet that registration credits, so today's and total earnings
        // both equal it.
        assertEquals("今日收益：0.30", ((TextView) main.findViewById(R.id.tv_main_today)).getText().toString());
        assertEquals("累计收益：0.30", ((TextView) main.findViewById(R.id.tv_main_total)).getText().toString());
        assertTrue(missions.getAdapter() instanceof RecommandMissionAdapter);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_main_cash) instanceof CashFragment);

        int[] entries = {R.id.btn_main_trial, R.id.btn_main_mission, R.id.btn_main_comment,
                R.id.btn_main_achieve, R.id.btn_main_invite, R.id.btn_main_withdraw};
        Class<?>[] pages = {NewTrialsActivity.class, MyMissionActivity.class, CommentListActivity.class,
                AchievementActivity.class, InviteActivity.class, WithdrawActivity.class};
        // entries and pages are parallel arrays: click i must start pages[i].
        // getNextStartedActivity consumes each intent, so every check sees only its own click's
        // intent.
        for (int i = 0; i < entries.length; i++) {
            main.findViewById(entries[i]).performClick();
            assertEquals(pages[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
