/*
 * Collects device and SIM details as strings, mostly through the TelephonyManager fetched in the
 * constructor, plus network interfaces, a shell read of the storage cid and display metrics.
 * Fallbacks differ per method: "N/A" for ICCID and line number on exceptions, and "" for IMEI,
 * IMSI and MAC. The cid falls back to null, and getProvidersCode has no fallback and passes
 * exceptions on. The networkOperator field is overwritten by both operator methods on each call.
 */
package com.wj.hongbao.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class MobileInfoUtil {

    private Context context;
    private TelephonyManager telephonyManager;
    private String networkOperator;

    /**
     * 构造函数
     *
     * @param context
     */
    public MobileInfoUtil(Context context) {
        this.context = context;
        telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
    }
    /**
     * 获取ICCID号
     *
     * @return ICCID
     */
    @SuppressLint("MissingPermission")
    public String getIccid() {
        String iccid ="N/A";
        try {
            // Only an exception becomes "N/A"; a null returned by the platform is passed back as
            // null.
            iccid = telephonyManager.getSimSerialNumber();
        }catch (Exception e){
            iccid = "N/A";
        }
        return iccid;
    }
    /**
     * 获取手机号码，并非所有手机都会在SIM中存储手机号码，所以这里有可能会抛出异常
     *
     * @return 手机号码
     */
    @SuppressLint("MissingPermission")
    public String getLineNumber() {
        String nativePhoneNumber ="N/A";
        try {
            nativePhoneNumber = telephonyManager.getLine1Number();
        }catch (Exception e){
            nativePhoneNumber = "N/A";
        }
        return nativePhoneNumber;
    }
    /**
     * 获取运营商代码
     *
     * @return 运营商代码
     */
    public String getProvidersCode() {
        networkOperator = telephonyManager.getNetworkOperator();
        return networkOperator;
    }
    /**
     * 获取运营商名称
     *
     * @return 运营商名称
     */
    public String getProvidersName() {
        String providersName = "N/A";
        networkOperator = telephonyManager.getNetworkOperator();
        // Exact string match on the numeric operator code: two codes share one name, one code maps
        // to each of the other two names, and an empty or unknown code keeps "N/A".
        if (networkOperator.equals("46000") || networkOperator.equals("46002")) {
            providersName = "中国移动";
        } else if (networkOperator.equals("46001")) {
            providersName = "中国联通";
        } else if (networkOperator.equals("46003")) {
            providersName = "中国电信";
        }
        return providersName;
    }

    /**
     *获取手机的IMEI
     *
     * @return IMEI
     */
    @SuppressLint("MissingPermission")
    public String getIMEI() {
        String IMEINo = "";
        try {
            // Asks for a fresh TelephonyManager instead of using the field; a null id becomes "",
            // and an exception is printed and also leaves "".
            TelephonyManager phoneManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            IMEINo = phoneManager.getDeviceId();
            if (IMEINo == null) {
                IMEINo = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return IMEINo;
    }

    /**
     * 获取手机的IMSI
     *
     * @return IMSI
     */
    @SuppressLint("MissingPermission")
    public String getIMSI() {
        String IMSINo = "";
        try {
            TelephonyManager phoneManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            IMSINo = phoneManager.getSubscriberId();
            if (IMSINo == null) {
                IMSINo = "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return IMSINo;
    }

    /**
     * 获取SD卡的cid
     * @return cid
     * */
    public String getCid() {
        String sd_cid = null;
        Process pp;
        try {
            File file=new File("/sys/block/mmcblk1");
            String memBlk;
            // Uses mmcblk1 when that directory exists, otherwise mmcblk0, then reads only the
            // first line printed by cat; an IOException leaves null.
            if(file.exists() && file.isDirectory()){
                memBlk = "mmcblk1";
            }else{
                memBlk = "mmcblk0";
            }
            pp = Runtime.getRuntime().exec( "cat /sys/block/"+memBlk+"/device/cid" );//获取SD卡Cid的命令
            BufferedReader in=new BufferedReader(new InputStreamReader(pp.getInputStream()));//得到返回值
            sd_cid = in.readLine();
            in.close();
            pp.destroy();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sd_cid;
    }
    /**
     * 获取MAC地址
     */
    public String getMacAddr() {
        String macAddr = "";
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0, ignoring case, is read; if none matches, or
                // anything throws, the method returns "".
                if (!nif.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : macBytes) {
                    // b & 0xFF turns the signed byte into 0–255, and toHexString does not pad, so
                    // bytes 0x0A and 0xFF give "a:ff" once the trailing colon is removed.
                    builder.append(Integer.toHexString(b & 0xFF) + ":");
                }
                if (builder.length() > 0) {
                    builder.deleteCharAt(builder.length() - 1);
                }
                return builder.toString();
            }
        } catch (Exception e) {
        }
        return macAddr;
    }
    /**
     * 获得分辨率
     */
    public String getMetrics() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();

        // Width and height in pixels from the current display metrics, joined with "*", e.g.
        // "1080*1920".
        int screenWidthPixels = dm.widthPixels;
     		/*手机屏幕的水平方向分辨率*/
        int screenHeightPixels = dm.heightPixels;
     		/*手机屏幕的垂直方向分辨率*/
        String screenSize=screenWidthPixels + "*" + screenHeightPixels;

        return screenSize;
    }

}
