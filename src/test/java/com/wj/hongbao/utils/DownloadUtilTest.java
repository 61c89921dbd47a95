/*
 * Tests DownloadUtil, which saves a URL's content to Constant.APK_FILE_PATH. With flag 1 it toasts
 * and starts the install activity; with flag 0 it posts a notification whose tap opens the
 * install. setUp points external storage at a temporary directory, sets the APK name and path, and
 * deletes any earlier file. download runs the task and waits on the static
 * DownloadUtil.isComplete. A failed download must leave no file, post no notification, start
 * nothing, and toast a failure.
 */
package com.wj.hongbao.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.common.Constant;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

public class DownloadUtilTest extends AppTestBase {
    /** One storage root for all tests: FileProvider keeps the roots it has read in a static cache. */
    private static Path storage;
    private static final String URI = "content://com.wj.hongbao.fileprovider/external/com.wj.hongbao/demo.apk";
    private Application app;
    private File apk;
    private NotificationManager nm;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Created on the first setUp only, then reused by every later test.
        if (storage == null) {
            storage = Files.createTempDirectory("storage");
        }
        // Set again before each test, so every test sees the same mounted root.
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Constant.APK_NAME = "demo";
        // The file lands at <storage>/com.wj.hongbao/demo.apk, the path the expected content URI
        // maps onto.
        apk = new File(new File(Environment.getExternalStorageDirectory(), app.getPackageName()), "demo.apk");
        Constant.APK_FILE_PATH = apk.getPath();
        // The file is deleted so one left by an earlier test can't satisfy the length and exists
        // checks.
        apk.delete();
    }

    private void download(String path, int flag) {
        new DownloadUtil(app, flag).execute(server.url() + path);
        waitFor(() -> DownloadUtil.isComplete);
    }

    @Test
    public void flagOneWritesTheFileAndStartsTheInstall() {
        // Any file the server serves will do; only that bytes were written is checked.
        download("/hongbao/img/splash.png", 1);
        assertTrue(apk.length() > 0);
        assertEquals("demo,下载完成", ShadowToast.getTextOfLatestToast());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install intent carries the FileProvider content URI, not a file path.
        assertEquals(URI, install.getData().toString());
        // Flag 1 posts no notification.
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }

    @Test
    public void flagZeroPostsTheInstallNotification() {
        download("/hongbao/img/splash.png", 0);
        assertTrue(apk.length() > 0);
        // The notification is looked up by id 0, and its progress must read 100.
        Notification n = shadowOf(nm).getNotification(0);
        assertEquals("点击安装", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(100, n.extras.getInt(Notification.EXTRA_PROGRESS));
        // The notification's PendingIntent must hold an intent for the same content URI.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(URI, open.getData().toString());
    }

    @Test
    public void failedDownloadLeavesNoFileAndOffersNoInstall() {
        // The server doesn't serve this path, so the download fails.
        download("/hongbao/img/missing.apk", 0);
        assertFalse(apk.exists());
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
        // With flag 1 the failure shows only a toast and starts no activity.
        download("/hongbao/img/missing.apk", 1);
        assertEquals("demo,下载失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
