/*
 * Supplies the registerLogin path and RegisterLoginResponse to OpenApiDataServiceBase; its reply
 * shape matches the one CheckImeiService uses, apart from the extra qq string.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.response_wrapper.RegisterLoginResponse;

public class RegisterLoginService extends OpenApiDataServiceBase {

    public RegisterLoginService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/r/login/registerLogin";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return RegisterLoginResponse.class;
    }
}
