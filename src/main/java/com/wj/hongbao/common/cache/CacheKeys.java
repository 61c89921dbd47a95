/*
 * String keys under which values are saved to and read from CacheManager. The oss- group names
 * parts of a storage configuration, and the hongbao- group names app data such as the splash ad,
 * withdrawal choices, address and user details. Callers pass a key with a cache type, as
 * SplashActivity does with HONGBAO_SPLASH and ActivateActivity with HONGBAO_QQ and HONGBAO_USEID.
 * Data is found again only by the same text, so changing a key's string stops older saved data
 * from being read through it.
 */
package com.wj.hongbao.common.cache;

/**
 * 缓存key的常量
 */
public class CacheKeys {
    /**
     * oss配置信息
     */
    public static final String OSS_AK = "oss-tempAK";
    public static final String OSS_SK = "oss-tempSK";
    public static final String OSS_CDNNAME = "oss-cdnName";
    public static final String OSS_EXPIRATION = "oss-expiration";
    public static final String OSS_TOKEN = "oss-securityToken";
    public static final String OSS_BUCKETNAME = "oss-bucketName";
    public static final String OSS_IMGPATH = "oss-imgPath";
    public static final String OSS_VIDEOPATH = "oss-videoPath";
    public static final String OSS_HOSTID = "oss-hostId";
    public static final String OSS_SERVER_INFO = "oss-server-info";

    // 首页数据缓存key
    public static final String HONGBAO_MAIN_DATA = "hongbao-main-data";

    //启动页缓存key
    public static final String HONGBAO_SPLASH = "hongbao-splash";

    // 福利页数据缓存key
    public static final String HONGBAO_WELFARE_DATA = "hongbao-welfare-data";

    // 现金记录数据缓存key
    public static final String HONGBAO_CASH_DATA = "hongbao-cash-data";

    // 微信提现缓存key
    public static final String HONGBAO_CASH_WX = "hongbao-cash-weixin";

    //QQ缓存key
    public static final String HONGBAO_QQ = "hongbao-qq";
    //UserId缓存key
    public static final String HONGBAO_USEID = "hongbao-useId";

    // 支付宝提现缓存key
    public static final String HONGBAO_CASH_ZFB = "hongbao-cash-zhifubao";
    // 话费提现缓存key
    public static final String HONGBAO_CASH_HF = "hongbao-cash-huafei";
    // 提现方式下标缓存key
    public static final String HONGBAO_WITHDRAW_INDEX = "hongbao-withdraw_index";
    // 获取用户身份标识缓存key
    public static final String HONGBAO_PERSON_USERSECRET = "hongbao-person-userSecret";
    // 收货地址缓存key
    public static final String HONGBAO_ADDRESS = "hongbao-address";
    // 每天任务次数key
    public static final String HONGBAO_MISSIONTIMELIMIT = "hongbao-missionTimeLimit";
    // 时间戳缓存key
    public static final String HONGBAO_TIMESTAMP = "hongbao-timestamp";
    public static final String HONGBAO_DEVICE_TOKEN = "hongbao-deviceToken";


}
