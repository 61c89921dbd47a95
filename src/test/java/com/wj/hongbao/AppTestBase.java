package com.wj.hongbao;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.sun.net.httpserver.HttpServer;
import com.wj.hongbao.common.cache.CacheManager;
import com.wj.hongbao.module.home.activity.HongBaoActivity;
import com.wj.hongbao.network.ServiceUrl;
import com.wj.hongbao.network.bean.PersonLoginBean;
import com.wj.hongbao.stub.HongBaoServer;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Starts the server stand-in on a free port for each test and points the app at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected HongBaoServer server;

    @Before
    public void startServer() throws Exception {
        server = HongBaoServer.start(0);
        ServiceUrl.URL_API_OFFICIAL = server.url();
        ServiceUrl.URL_WEB_OFFICIAL = server.url();
    }

    @After
    public void stopServer() {
        server.stop();
        if (held != null) {
            held.stop(0);
        }
    }

    private HttpServer held;

    /**
     * Opens the screen and leaves it at once; only then do its requests get the reply, from a server
     * of the test's own.
     */
    public void leaveBeforeAnswers(Class<? extends Activity> screen, String reply) throws IOException {
        CountDownLatch release = new CountDownLatch(1);
        held = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        held.setExecutor(Executors.newCachedThreadPool());
        held.createContext("/", exchange -> {
            try {
                release.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getRequestBody().readAllBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        held.start();
        ServiceUrl.URL_API_OFFICIAL = "http://localhost:" + held.getAddress().getPort();
        Robolectric.buildActivity(screen).setup().pause().stop().destroy();
        release.countDown();
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end); // the answers arrive with no screen
    }

    /** Runs the main looper, 100 ms of its clock a step, until the condition holds (requests answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** The next activity that the given one started, once it has started one. */
    public static Intent nextStarted(Activity activity) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    /**
     * Pulls the list down to refresh, its scrolls made instant: PtrFrameLayout's Scroller posts itself
     * again with no delay, which Robolectric's paused clock never moves past (waitFor would hang).
     */
    public static void pullToRefresh(PtrFrameLayout ptr) {
        ptr.setDurationToClose(0);
        ptr.setDurationToCloseHeader(0);
        ptr.autoRefresh(true, 0);
    }

    private static int devices;

    /**
     * Gives the device a new imei/imsi (phone-state permission granted) and registers it through
     * HongBaoActivity's own flow without an invitation code; the login is cached as the app caches it.
     */
    public static long registerUser() {
        grant(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        devices++;
        shadowOf(tm).setDeviceId("86000000000000" + devices);
        shadowOf(tm).setSubscriberId("46000000000000" + devices);
        CacheManager.saveString(CacheManager.TYPE_USER_INFO, "hongbao-useId", null);
        HongBaoActivity a = Robolectric.buildActivity(HongBaoActivity.class).setup().get();
        a.findViewById(R.id.rl_checkout).performClick();
        a.findViewById(R.id.tv_invite_not).performClick();
        waitFor(() -> CacheManager.getString(CacheManager.TYPE_USER_INFO, "hongbao-useId") != null);
        return CacheManager.getObject(CacheManager.TYPE_USER_INFO, "hongbao-useId", PersonLoginBean.class).getUserId();
    }
}
