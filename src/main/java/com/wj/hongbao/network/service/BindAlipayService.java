/*
 * Supplies a fixed path and BindAlipayResponse to OpenApiDataServiceBase; since that response's
 * DataBean is empty, anything readable comes from what Response itself declares.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.response_wrapper.BindAlipayResponse;

public class BindAlipayService extends OpenApiDataServiceBase {

    public BindAlipayService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/a/f/withdraw/bindAlipay";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return BindAlipayResponse.class;
    }
}
