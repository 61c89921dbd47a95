/*
 * Supplies the apply2Alipay path and WithDrawCheckResponse to OpenApiDataServiceBase, typing the
 * reply as qq and bind strings plus a userMoney BigDecimal.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.response_wrapper.WithDrawCheckResponse;

public class WithDrawCheckService extends OpenApiDataServiceBase {


    public WithDrawCheckService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/a/f/withdraw/apply2Alipay";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return WithDrawCheckResponse.class;
    }
}
