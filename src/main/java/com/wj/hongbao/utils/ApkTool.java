/*
 * Offers two static helpers: one lists installed package names, and one launches the system
 * installer for a local APK file.
 */
package com.wj.hongbao.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkTool {

    /**
     * 已安装应用的包名
     */
    public static List<String> getAppList(PackageManager packageManager) {
        List<String> appList = new ArrayList<>();
        // Flags 0 asks only for basic package info; every installed package, system ones included,
        // adds its name in PackageManager's order.
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            appList.add(info.packageName);
        }
        return appList;
    }

    /**
     * 安装apk, 7.0起用FileProvider的uri
     */
    public static void installAPK(Context context, String path) {
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets a non-Activity context start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
