/*
 * Tests NewTrialsActivity, whose ListView holds section entries that each contain a nested
 * MyListView of trials. Trials for apps already installed on the device are left out. install adds
 * packages through the shadow package manager before or during a test. The first test checks the
 * started and upcoming sections, the toast for an upcoming trial and the web page for a started
 * one. The second test shows the no-data view once every trial app is installed, and the list
 * again when the activity restarts after one app is removed.
 */
package com.wj.hongbao.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.R;
import com.wj.hongbao.widget.MyListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class NewTrialsActivityTest extends AppTestBase {

    private static void install(String... packages) {
        for (String p : packages) {
            // Only packageName is set; that is all these tests need for the app to count as
            // installed.
            PackageInfo info = new PackageInfo();
            info.packageName = p;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTrialsSkippingInstalledAppsAndOpensStartedOne() {
        registerUser();
        install("com.demo.news");
        NewTrialsActivity a = Robolectric.buildActivity(NewTrialsActivity.class).setup().get();
        ListView lv = a.findViewById(R.id.lv_trial_account);
        // The wait requires 4 entries; the test reads the header at 0, the started section at 1
        // and the upcoming section at 3.
        waitFor(() -> lv.getAdapter() != null && lv.getChildCount() == 4);
        assertEquals("今日试玩", text(lv.getChildAt(0), R.id.trial_account_tv));
        MyListView started = lv.getChildAt(1).findViewById(R.id.mylist_trial_account);
        assertEquals(2, started.getAdapter().getCount()); // the installed news app is left out
        View row = started.getChildAt(0);
        assertEquals("音乐播放器", text(row, R.id.tv_new_underway_title));
        assertEquals("+1元", text(row, R.id.new_underway_tv));
        assertEquals("新人专享", text(row, R.id.tv_new_underway_one));
        // A started trial hides its day view, which is shown only for the upcoming trial checked
        // below.
        assertEquals(View.GONE, row.findViewById(R.id.ll_day).getVisibility());

        MyListView coming = lv.getChildAt(3).findViewById(R.id.mylist_trial_account);
        assertEquals(View.VISIBLE, coming.getChildAt(0).findViewById(R.id.ll_day).getVisibility());
        // Clicking a trial that has not started only toasts and starts nothing.
        coming.performItemClick(coming.getChildAt(0), 0, 0);
        assertEquals("任务还未开始,敬请期待！", ShadowToast.getTextOfLatestToast());

        started.performItemClick(row, 0, 0);
        // A started trial opens its web page by id, here 102.
        assertEquals(server.url() + "/web/trial/102", nextStarted(a).getDataString());
    }

    @Test
    public void pullToRefreshWithEveryAppInstalledShowsNoDataUntilOneIsRemoved() {
        registerUser();
        ActivityController<NewTrialsActivity> screen = Robolectric.buildActivity(NewTrialsActivity.class).setup();
        NewTrialsActivity a = screen.get();
        ListView lv = a.findViewById(R.id.lv_trial_account);
        waitFor(() -> lv.getAdapter() != null);
        // All five packages are installed after the first load, so the refresh sees them rather
        // than the initial load.
        install("com.demo.news", "com.demo.music", "com.demo.shop", "com.demo.video", "com.demo.weather");
        pullToRefresh(a.findViewById(R.id.refresh_view_frame_task));
        View noData = a.findViewById(R.id.tv_data_null);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        View frame = a.findViewById(R.id.refresh_view_frame_task);
        // The refresh frame is hidden while the no-data view shows, and the reverse holds after
        // the reload.
        assertEquals(View.GONE, frame.getVisibility());

        shadowOf(a.getPackageManager()).removePackage("com.demo.music");
        screen.pause().stop().restart().resume(); // back on the screen: onStart reloads
        waitFor(() -> frame.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, noData.getVisibility());
    }
}
