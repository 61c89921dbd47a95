/*
 * Points the shared base service at the splash-advertisement path and names SplashInfoResponse as
 * the type for its reply. The Context passes straight to the base constructor, and nothing else is
 * added.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.response_wrapper.SplashInfoResponse;

public class SplashInfoService extends OpenApiDataServiceBase {

    public SplashInfoService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        // 启动页广告，reply data.ad and data.flag
        return "/c/rest/r/splash/info";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return SplashInfoResponse.class;
    }
}
