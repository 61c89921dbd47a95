/*
 * Opens a URL with whichever app handles VIEW intents for it.
 */
package com.wj.hongbao.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class JumpActivityUtil {

    /**
     * 用浏览器等打开url
     */
    public static void Jump_activity(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A non-Activity context has no task for the new activity to join, so NEW_TASK is required
        // or startActivity fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
