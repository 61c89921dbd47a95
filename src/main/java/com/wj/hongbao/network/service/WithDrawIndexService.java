/*
 * Supplies the withdraw index path and WithDrawIndexResponse to OpenApiDataServiceBase, typing the
 * reply as a userMoney balance and a moneyList of BigDecimal amounts.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.response_wrapper.WithDrawIndexResponse;

public class WithDrawIndexService extends OpenApiDataServiceBase {


    public WithDrawIndexService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/a/f/withdraw/index";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return WithDrawIndexResponse.class;
    }
}
