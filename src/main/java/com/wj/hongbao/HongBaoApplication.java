/*
 * Gives the application context to CacheManager at process start, before any activity or request
 * reads the cache.
 */
package com.wj.hongbao;

import android.app.Application;

import com.wj.hongbao.common.cache.CacheManager;

/**
 * 应用入口: 把上下文交给缓存
 */
public class HongBaoApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        CacheManager.init(this);
    }
}
