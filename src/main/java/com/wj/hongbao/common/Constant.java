/*
 * Holds app-wide constants. The final fields fix a settings code, two keys and the text encoding,
 * while the non-final statics start at their defaults (0 or null), unless set here, and any code
 * can reassign them.
 */
package com.wj.hongbao.common;

public final class Constant {

    public static final int SETTING = 1;

    public static final String  ACCOUNT_INFO_CHANGED = "account_info_changed";
    public static final String  ACCOUNT_PF = "account_pf";

  public static String TRIAL_HINT;

  public static final String CHARACTER_ENCODING = "UTF-8";

  public static int EXACT_SCREEN_HEIGHT ;
  public static int EXACT_SCREEN_WIDTH;
    /**
     * apk安装包名
     */
    public static String APK_NAME;

    /**
     * apk安装包路径
     */
    public static String APK_FILE_PATH ;
    /**
     * 客户QQ
     */
    public static String QQ = "123456789";
}
