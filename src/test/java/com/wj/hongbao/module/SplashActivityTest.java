/*
 * Checks where SplashActivity goes next and what it shows. The server's splash flag sends it to
 * WelfareActivity when false and to MainActivity when true, with phone-state permission already
 * granted. A first launch shows the bundled image and caches the server's splash, which a later
 * launch then shows. A server error is toasted, and the screen still moves on to WelfareActivity.
 */
package com.wj.hongbao.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.ImageView;

import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.R;
import com.wj.hongbao.common.cache.CacheKeys;
import com.wj.hongbao.common.cache.CacheManager;
import com.wj.hongbao.network.ServiceUrl;
import com.wj.hongbao.module.home.activity.WelfareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void flagFalseGoesToWelfare() {
        // The server answers the next splash request with this flag.
        server.setSplashFlag(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        System.out.println("screen: " + next.getComponent().getShortClassName());
        assertEquals(WelfareActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void flagTrueGoesThroughPermissionToMain() {
        server.setSplashFlag(true);
        // Granting beforehand lets the flow pass its permission step without a prompt.
        grant(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        System.out.println("screen: " + next.getComponent().getShortClassName());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void bundledImageFirstThenCachedAd() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView image = first.findViewById(R.id.splash_start_iv);
        // Before any reply arrives, the image comes from the bundled resource.
        assertEquals(R.mipmap.splash, shadowOf(image.getDrawable()).getCreatedFromResId());
        // Waits for the reply to be cached under HONGBAO_SPLASH, which the second launch reads.
        waitFor(() -> CacheManager.getString(CacheManager.TYPE_PUBLIC, CacheKeys.HONGBAO_SPLASH) != null);
        ImageView cached = Robolectric.buildActivity(SplashActivity.class).setup().get().findViewById(R.id.splash_start_iv);
        waitFor(() -> cached.getDrawable() != null);
        // A drawable not created from the bundled resource shows that the cached splash was used.
        assertNotEquals(R.mipmap.splash, shadowOf(cached.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void serverErrorShowsAsToastAndGoesOn() {
        // under this prefix the splash path is one the stand-in refuses with code 401 and a message
        ServiceUrl.URL_API_OFFICIAL = server.url() + "/c/rest/a/f";
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast carries the server's error message.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // The error does not stop navigation.
        assertEquals(WelfareActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }
}
