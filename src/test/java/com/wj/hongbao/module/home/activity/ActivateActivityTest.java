/*
 * Checks ActivateActivity for a registered user. It shows the user id, and a tap copies the id to
 * the clipboard and shows a toast. The add button opens a view intent for a chat URI built from
 * the contact number that registration cached.
 */
package com.wj.hongbao.module.home.activity;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.wj.hongbao.AppTestBase;
import com.wj.hongbao.R;
import com.wj.hongbao.common.cache.CacheManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ActivateActivityTest extends AppTestBase {

    @Test
    public void showsAndCopiesIdAndOpensQqChat() {
        long id = registerUser();
        // The expected URI is built from whatever number registration cached, not from a fixed
        // value.
        String qq = CacheManager.getString(CacheManager.TYPE_USER_INFO, "hongbao-qq");
        ActivateActivity a = Robolectric.buildActivity(ActivateActivity.class).setup().get();
        TextView idView = a.findViewById(R.id.tv_activate_copy_id);
        assertEquals(String.valueOf(id), idView.getText().toString());

        idView.performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must hold the id as plain text.
        assertEquals(String.valueOf(id), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制ID", ShadowToast.getTextOfLatestToast());

        a.findViewById(R.id.tv_activate_add_qq).performClick();
        Intent chat = nextStarted(a);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=" + qq, chat.getDataString());
    }
}
