/*
 * Drives the HongBaoActivity registration screen with a fake device id, subscriber id and, in one
 * test, a last known location. The geocoder shadow gives every reverse lookup the same fixed
 * address, so the posted address is predictable. Each test opens the screen through open and
 * clicks through its steps. It waits for the server's answer, then checks the login cached by
 * CacheManager and what the server recorded for that registration. The tests cover three paths: a
 * known invitation code that credits the inviter, no code with a location fix, and an unknown code
 * that is refused before registering without one. The last test also checks that the back key only
 * shows a hint.
 */
package com.wj.hongbao.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.R;
import com.wj.hongbao.common.cache.CacheManager;
import com.wj.hongbao.network.bean.PersonLoginBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Registers the geocoder shadow for every test in this class.
 */
@Config(shadows = HongBaoActivityTest.OneAddressGeocoder.class)
public class HongBaoActivityTest extends AppTestBase {

    /** The device's geocoder: every fix is in one known street. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        /**
         * Robolectric calls this in place of Geocoder.getFromLocation. The coordinates are copied
         * into one result and max is ignored, so the posted address depends only on the fields set
         * here.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address a = new Address(Locale.CHINA);
            a.setCountryName("中国");
            a.setAdminArea("浙江省");
            a.setLocality("杭州市");
            a.setAddressLine(0, "文一路1号");
            a.setLatitude(latitude);
            a.setLongitude(longitude);
            return Collections.singletonList(a);
        }
    }

    /**
     * READ_PHONE_STATE is granted before setup so the activity can read the ids. The subscriber id
     * is "4600" followed by the same digits, so each imei gives the server a distinct device.
     */
    private HongBaoActivity open(String imei) {
        grant(Manifest.permission.READ_PHONE_STATE);
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setDeviceId(imei);
        shadowOf(tm).setSubscriberId("4600" + imei);
        return Robolectric.buildActivity(HongBaoActivity.class).setup().get();
    }

    private static String text(HongBaoActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void registersWithCodeAndCachesLogin() {
        // The user registered here becomes the inviter, and its cached invitation code is read
        // next.
        long inviter = registerUser();
        String code = CacheManager.getObject(CacheManager.TYPE_USER_INFO, "hongbao-useId", PersonLoginBean.class).getInvitationCode();
        // This imei differs from the inviter's device, so the server creates a second user.
        HongBaoActivity a = open("861111111111111");
        assertEquals("初次见面", text(a, R.id.tv1));
        a.findViewById(R.id.rl_checkout).performClick();
        assertEquals("请选择", text(a, R.id.tv1));
        a.findViewById(R.id.tv_invite_have).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_invite_code).getVisibility());
        ((EditText) a.findViewById(R.id.et_invite_code)).setText(code);
        a.findViewById(R.id.tv_hongbao_commit).performClick();
        // The reward text appears only after the server answers, hence the wait.
        waitFor(() -> text(a, R.id.tv2).equals("获得0.3元现金红包"));

        PersonLoginBean login = CacheManager.getObject(CacheManager.TYPE_USER_INFO, "hongbao-useId", PersonLoginBean.class);
        // The cached login is now the new user's, no longer the inviter's.
        assertTrue(login.getUserId() != inviter);
        assertEquals(code, server.registration(login.getUserId()).get("invitationCode"));
        // The inviter had the 0.30 new-user packet and gets 1 for the invite, so 0.30 + 1 = 1.30.
        // BigDecimal.equals also compares scale, so the server must report two decimals.
        assertEquals(new BigDecimal("1.30"), server.userBalance(inviter));
        // The user secret cached at login must be exactly 16 characters long.
        assertEquals(16, CacheManager.getString(CacheManager.TYPE_USER_INFO, "hongbao-person-userSecret").length());
        assertNotNull(CacheManager.getString(CacheManager.TYPE_USER_INFO, "oss-server-info"));
        assertNotNull(CacheManager.getString(CacheManager.TYPE_USER_INFO, "hongbao-qq"));
        // Once registration is done, the no-code button finishes the activity.
        a.findViewById(R.id.tv_invite_not).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void registersWithoutCodeAndSendsLocation() {
        // The location permission and a network fix are set before the screen opens, so
        // registration can send coordinates.
        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.5);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, fix);
        HongBaoActivity a = open("862222222222222");
        a.findViewById(R.id.rl_checkout).performClick();
        a.findViewById(R.id.tv_invite_not).performClick();
        waitFor(() -> text(a, R.id.tv1).equals("恭喜"));

        long id = CacheManager.getObject(CacheManager.TYPE_USER_INFO, "hongbao-useId", PersonLoginBean.class).getUserId();
        Map<String, String> posted = server.registration(id);
        // Registering without a code sends an empty invitationCode, not a missing one.
        assertEquals("", posted.get("invitationCode"));
        assertEquals("中国浙江省杭州市文一路1号", posted.get("address"));
        // The coordinates are posted as plain decimal strings: 120.5 for longitude and 30.25 for
        // latitude.
        assertEquals("120.5", posted.get("longitude"));
        assertEquals("30.25", posted.get("latitude"));
    }

    @Test
    public void unknownCodeIsRefusedThenNoCodeRegistersAndBackOnlyHints() {
        HongBaoActivity a = open("863333333333333");
        // Back is sent as a down event and an up event; the activity must stay open and only toast
        // a hint.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertEquals("请按顺序完成步骤...", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.findViewById(R.id.rl_checkout).performClick();
        a.findViewById(R.id.tv_invite_have).performClick();
        ((EditText) a.findViewById(R.id.et_invite_code)).setText("NOCODE");
        a.findViewById(R.id.tv_hongbao_commit).performClick();
        // The refusal comes as a toast after the server round trip; the code input stays visible
        // and no login is cached.
        waitFor(() -> "邀请码不存在，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_invite_code).getVisibility());
        assertNull(CacheManager.getString(CacheManager.TYPE_USER_INFO, "hongbao-useId"));
        a.findViewById(R.id.tv_invite_not).performClick(); // 无邀请码 leaves the refused code out
        waitFor(() -> text(a, R.id.tv1).equals("恭喜"));
        long id = CacheManager.getObject(CacheManager.TYPE_USER_INFO, "hongbao-useId", PersonLoginBean.class).getUserId();
        assertEquals("", server.registration(id).get("invitationCode"));
    }
}
