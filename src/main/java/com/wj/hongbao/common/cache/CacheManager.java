/*
 * Static key-value cache over two private SharedPreferences files, picked by type, with objects
 * stored as fastjson text. init must run before any other call, because every read and write goes
 * through the stored context.
 */
package com.wj.hongbao.common.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * 缓存: 每种类型一个SharedPreferences文件, 对象以JSON保存
 */
public class CacheManager {
    public static final int TYPE_PUBLIC = 0;
    public static final int TYPE_USER_INFO = 1;

    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    private static SharedPreferences getPreferences(int type) {
        // Any type other than TYPE_USER_INFO goes to the public file, so an unknown type such as 5
        // shares keys with TYPE_PUBLIC.
        return mContext.getSharedPreferences(type == TYPE_USER_INFO ? "hongbao_user_info" : "hongbao_public", Context.MODE_PRIVATE);
    }

    public static void saveObject(int type, String key, Object value) {
        // A null value stores null, which removes the key, so getObject then returns null.
        saveString(type, key, value == null ? null : JSON.toJSONString(value));
    }

    /**
     * 没有缓存时返回null
     */
    public static <T> T getObject(int type, String key, Class<T> clazz) {
        String json = getString(type, key);
        return json == null ? null : JSON.parseObject(json, clazz);
    }

    public static void saveString(int type, String key, String value) {
        getPreferences(type).edit().putString(key, value).apply();
    }

    public static String getString(int type, String key) {
        return getPreferences(type).getString(key, null);
    }
}
