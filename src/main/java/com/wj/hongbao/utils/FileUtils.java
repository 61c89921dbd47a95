/*
 * Lazily creates one instance whose first getInstance call fixes ROOT_CACHE. That is ROOT_DIR
 * under external storage when it is mounted, otherwise under the app's files directory, and the
 * folder is created if missing. makeDir builds paths from ROOT_CACHE, so getInstance must run
 * first; isFileExist and closeIO are static helpers that need no instance.
 */
package com.wj.hongbao.utils;

import android.content.Context;
import android.os.Environment;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class  FileUtils {
    public static String ROOT_CACHE;
    public static String ROOT_DIR = "com.wj.hongbao";

    private static FileUtils instance = null;

    public static FileUtils getInstance(Context context) {
        if (instance == null) {
            if ( Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {// 判断sd卡是否存在
                ROOT_CACHE = Environment.getExternalStorageDirectory() + "/"
                        + ROOT_DIR + "/";
            } else {
                ROOT_CACHE = context.getFilesDir().getAbsolutePath() + "/"
                        + ROOT_DIR + "/";
            }

            File dir = new File(ROOT_CACHE);
            if (!dir.exists() )
                dir.mkdirs();
            instance = new FileUtils();
        }
        return instance;
    }

    private FileUtils() {
    }

    /**判断文件是否存在**/
    public static boolean isFileExist(String fileStr){
        File file = new File( fileStr );
        return file.exists();
    }

    /**创建文件夹*/
    public File makeDir(String dir) {
        // dir is appended to ROOT_CACHE, which ends in a slash, so "img" gives
        // <root>/com.wj.hongbao/img.
        File fileDir = new File(ROOT_CACHE+dir);
        if( fileDir.exists() ){
            fileDir.delete();
            fileDir.mkdir();
        }else
            fileDir.mkdirs();
        return fileDir;
    }

    public static void closeIO(Closeable... closeables) {
        try {
            // A null array or null entries are skipped; an IOException ends the loop, so later
            // entries are not closed.
            if (closeables != null) {
                for (Closeable closeable : closeables) {
                    if (closeable != null) {
                        closeable.close();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
