/*
 * Points the shared base service at the welfare-index path and names WelfareResponse as the reply
 * type, so the navigation, categories and welfare list arrive in a single request.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.response_wrapper.WelfareResponse;

public class WelfareService extends OpenApiDataServiceBase {

    public WelfareService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        // 福利页：导航、福利分类和福利列表一次返回
        return "/c/rest/r/welfare/index";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return WelfareResponse.class;
    }
}
