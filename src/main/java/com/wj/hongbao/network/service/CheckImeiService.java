/*
 * Pairs the login check path with CheckImeiResponse for OpenApiDataServiceBase; each instance
 * needs a Context, which the constructor forwards unchanged to super.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.response_wrapper.CheckImeiResponse;

public class CheckImeiService extends OpenApiDataServiceBase {

    public CheckImeiService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/r/login/check";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return CheckImeiResponse.class;
    }
}
