/*
 * Tests InviteActivity with native graphics. Invitees registered from other devices raise the
 * inviter's apprentice count and total profit, which the screen shows after its first load and
 * after a pull-to-refresh. The test also copies the code to the clipboard and saves the invitation
 * image. The image is written as a JPEG under external storage only after the RxPermissions
 * fragment receives a granted result. A second test shows that without a cached login a refresh
 * resets the figures to zero.
 */
package com.wj.hongbao.module.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.widget.TextView;

import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.R;
import com.wj.hongbao.common.cache.CacheManager;
import com.wj.hongbao.network.bean.PersonLoginBean;
import com.wj.hongbao.network.service.RegisterLoginService;
import com.wj.hongbao.widget.PtrHTFrameLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;

/** Real graphics: the saved JPEG is read back by the media store. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteActivityTest extends AppTestBase {

    /** Another device registers with the code (the cached login stays the inviter's). */
    private void invitee(long inviter, String imei, String code) {
        // The balance is read before posting because the post finishes asynchronously; a later
        // rise in the balance shows the invite was processed.
        BigDecimal before = server.userBalance(inviter);
        // The imei is also used as the imsi, and the cached login is not touched.
        new RegisterLoginService(RuntimeEnvironment.getApplication()).post("imei=" + imei + "&imsi=" + imei + "&invitationCode=" + code, false);
        waitFor(() -> server.userBalance(inviter).compareTo(before) > 0);
    }

    private static String text(InviteActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsReloadsCopiesAndSavesInvitation() throws Exception {
        long inviter = registerUser();
        String code = CacheManager.getObject(CacheManager.TYPE_USER_INFO, "hongbao-useId", PersonLoginBean.class).getInvitationCode();
        invitee(inviter, "861", code);
        InviteActivity a = Robolectric.buildActivity(InviteActivity.class).setup().get();
        // One invitee gives 1 apprentice and 1.00 profit; a second gives 2 and 2.00 after the
        // refresh.
        waitFor(() -> text(a, R.id.tv_apprentice).equals("1"));
        assertEquals("1.00", text(a, R.id.tv_total_profit));
        assertEquals(code, text(a, R.id.tv_invite_code));

        invitee(inviter, "862", code);
        // pullToRefresh triggers the screen's reload, which must pick up the second invitee.
        pullToRefresh(a.findViewById(R.id.ptfrefresh_view));
        waitFor(() -> text(a, R.id.tv_apprentice).equals("2"));
        assertEquals("2.00", text(a, R.id.tv_total_profit));

        assertEquals("复制邀请码", text(a, R.id.tv_copy));
        a.findViewById(R.id.tv_copy).performClick();
        assertEquals(code, ((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        // save: the storage permission is asked first, the image is written once it is granted
        a.findViewById(R.id.tv_creat).performClick();
        File dir = new File(Environment.getExternalStorageDirectory(), "com.wj.hongbao");
        // Until the permission is granted, the click alone writes nothing, so the directory does
        // not exist yet.
        assertFalse(dir.exists());
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission result goes straight to the fragment tagged "RxPermissions"; request code
        // 42 is passed as given.
        Fragment asking = a.getFragmentManager().findFragmentByTag("RxPermissions");
        asking.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Takes the first .jpg in the directory; the toast must name that same path.
        File img = dir.listFiles((d, name) -> name.endsWith(".jpg"))[0];
        assertEquals("图片已经保存在" + img.getPath(), ShadowToast.getTextOfLatestToast());
        byte[] jpeg = Files.readAllBytes(img.toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(750, saved.getWidth());
        boolean codeDrawn = false; // black text at x/2.75, above the baseline y/3.3
        // Scans row 380 from x = 273 (750 / 2.75 ≈ 272.7) to 699 for any pixel whose red channel
        // is below 80, a dark pixel from the drawn code.
        for (int x = 273; x < 700; x++) {
            codeDrawn |= Color.red(saved.getPixel(x, 380)) < 80;
        }
        assertTrue(codeDrawn);
    }

    @Test
    public void withoutLoginRefreshShowsZeros() {
        InviteActivity a = Robolectric.buildActivity(InviteActivity.class).setup().get();
        ((TextView) a.findViewById(R.id.tv_total_profit)).setText("9.99");
        PtrHTFrameLayout ptr = a.findViewById(R.id.ptfrefresh_view);
        pullToRefresh(ptr);
        // Also waits for refreshing to stop, so the apprentice count read next is final.
        waitFor(() -> text(a, R.id.tv_total_profit).equals("0.00") && !ptr.isRefreshing());
        assertEquals("0", text(a, R.id.tv_apprentice));
    }
}
