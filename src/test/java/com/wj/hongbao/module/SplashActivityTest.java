package com.wj.hongbao.module;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;

import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.module.home.activity.WelfareActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void flagFalseGoesToWelfare() {
        server.setSplashFlag(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        System.out.println("screen: " + next.getComponent().getShortClassName());
        assertEquals(WelfareActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void flagTrueGoesThroughPermissionToMain() {
        server.setSplashFlag(true);
        grant(Manifest.permission.READ_PHONE_STATE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = nextStarted(splash);
        System.out.println("screen: " + next.getComponent().getShortClassName());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
