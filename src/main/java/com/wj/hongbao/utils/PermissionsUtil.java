/*
 * Tells whether a permission still has to be requested at runtime.
 */
package com.wj.hongbao.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionsUtil {

    /**
     * 6.0起且未授权时返回true, 表示还需要动态申请
     */
    public static boolean isPermissionValid(Activity activity, String permission) {
        // Below Android M the && short-circuits, so checkSelfPermission is never called on
        // versions that lack runtime permissions.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED;
    }
}
