/*
 * Downloads a file in the background from the URL given as the first execute argument and saves it
 * as APK_NAME plus ".apk" in a folder named after the package on external storage. onPreExecute
 * creates the notification builder and manager that onProgressUpdate uses to show percent progress
 * under id 0. doInBackground returns 1 only when the whole stream was written. onPostExecute then
 * either calls ApkTool.installAPK (flag 1) or turns the progress notification into a
 * tap-to-install one (flag 0). The static isComplete is false from start until onPostExecute.
 */
package com.wj.hongbao.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.wj.hongbao.R;
import com.wj.hongbao.common.Constant;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载文件的工具类
 *
 */
public class DownloadUtil extends AsyncTask<String, Integer, Integer> {

    private Context mContext;
    private NotificationManager nm;
    private Notification nf;
    /**
     * Chooses the finish action: 1 installs at once, 0 posts a clickable notification, and any
     * other value does neither after the success toast.
     */
    private int openApkFlag = 1;
    /**
     * Static, so one value is shared by every instance and readable from outside while a download
     * runs.
     */
    public static boolean isComplete=true;
    private NotificationCompat.Builder builder;
    public DownloadUtil(Context context, int openApkFlag) {
        mContext = context;
        this.openApkFlag = openApkFlag;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        isComplete=false;
        // Built here on the UI thread because onProgressUpdate and onPostExecute both use builder
        // and nm; both stay null until execute is called.
        builder = new NotificationCompat.Builder(mContext);
        nm = (NotificationManager) mContext.getSystemService(Context
            .NOTIFICATION_SERVICE);
    }

    @Override
    protected Integer doInBackground(String... params) {
        InputStream is = null;
        BufferedOutputStream bos = null;
        HttpURLConnection httpURLConnection = null;
        // Stays 0 on a non-200 reply, unmounted storage or any IOException; onPostExecute treats
        // every value but 1 as failure.
        int result=0;
        try {
            URL url = new URL(params[0]);
            httpURLConnection = (HttpURLConnection) url
                    .openConnection();
            // Each limit is 5 seconds, so a stalled connect or read ends in an IOException and the
            // failure path.
            httpURLConnection.setConnectTimeout(5 * 1000);
            httpURLConnection.setReadTimeout(5 * 1000);
            if (httpURLConnection
                    .getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = httpURLConnection.getInputStream();

                // 获取SD卡路径
                boolean sdCardExist = Environment.getExternalStorageState()
                        .equals(
                                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在
                if (sdCardExist) {
                    File sdcardFile = Environment
                            .getExternalStorageDirectory();// 获取跟目录
                    // The target folder is <storage root>/<package name>; mkdir creates just this
                    // one level.
                    File dirFile = new File(sdcardFile, mContext
                            .getPackageName());
                    if (dirFile.exists() == false) {
                        dirFile.mkdir();
                    }
                    File myCaptureFile = new File(dirFile, Constant.APK_NAME + ".apk");
                    if (myCaptureFile.exists()) {
                        myCaptureFile.delete();
                    }
                    bos = new BufferedOutputStream(
                            new FileOutputStream(myCaptureFile));
                    int res = 0;
                    final byte[] buffer = new byte[10 * 1024 * 1024];
                    int length = httpURLConnection.getContentLength();
                    double currentProgress = 0;
                    double proportion = 0;// 当前进度
                    // flag holds the last whole percent already seen, so progress is published
                    // only when the integer percent changes.
                    int flag = 0;
                    while ((res = is.read(buffer)) != -1) {
                        currentProgress += res;
                        // 求出当前的进度
                        proportion = currentProgress / length;
                        // Example: with a length of 2,000,000 bytes and flag at 49, a read
                        // bringing the total to 1,010,000 gives proportion 0.505 and publishes 50;
                        // a next read ending at 1,018,000 still gives 50 and publishes nothing.
                        if (flag != (int) (proportion * 100)) {
                            publishProgress((int) (proportion * 100));
                        }
                        bos.write(buffer, 0, res);
                        flag = (int) (proportion * 100);
                    }
                    // The file is flushed and closed before result becomes 1, so success is
                    // reported only after every byte has been written out.
                    bos.flush();
                    bos.close();
                    //正确结束
                    result=1;
                }
            }
        }catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path to release the stream, file and connection; an error while
            // closing is only printed and does not change result.
            try {
                if (is != null) {
                    is.close();
                }
                if (bos != null) {
                    bos.close();
                }
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        return result;
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        if (result != 1) {
            // Nothing whole was downloaded: nothing to install or to offer.
            isComplete=true;
            // Removes the progress notification (id 0) so it does not stay at a partial percent.
            nm.cancel(0);
            Toast.makeText(mContext, Constant.APK_NAME + ",下载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(mContext, Constant.APK_NAME + ",下载完成", Toast.LENGTH_SHORT)
                .show();
        isComplete=true;
        // installAPK gets Constant.APK_FILE_PATH rather than the path built in doInBackground, and
        // the progress notification is removed after the call.
        if(openApkFlag == 1) {
            ApkTool.installAPK(mContext,
                Constant.APK_FILE_PATH);
            nm.cancel(0);
        }else if(openApkFlag == 0){
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri contentUri = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".fileprovider", new File(Constant.APK_FILE_PATH));
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(contentUri, mContext.getContentResolver().getType(contentUri));
            } else {
                intent.setDataAndType(Uri.parse("file:///sdcard/"+ mContext.getPackageName()+ "/" + Constant.APK_NAME + ".apk"), "application/vnd.android.package-archive");
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(mContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentText("点击安装").setContentTitle(Constant.APK_NAME + "下载完成").setContentIntent(pendingIntent);
            nf = builder.build();
            // Reusing id 0 replaces the progress notification with the tap-to-install entry rather
            // than adding a second one.
            nm.notify(0,nf);
        }

    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        // Sets the small icon, a 0–100 determinate bar and the percent text; notifying under the
        // same id 0 updates one notification in place.
        builder.setContentTitle(Constant.APK_NAME + ",正在下载:").
                setContentText("下载中" + values[0] + "%")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setProgress(100,values[0],false);
        nf = builder.build();
        nm.notify(0,nf);
    }

}
