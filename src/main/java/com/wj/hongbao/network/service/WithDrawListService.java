/*
 * Points the shared base service at the withdraw-list resource path and names WithDrawResponse as
 * the class for its data; the Context goes only to the base constructor.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.response_wrapper.WithDrawResponse;

public class WithDrawListService extends OpenApiDataServiceBase{
    public WithDrawListService(Context pContext) {
        super(pContext);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/a/f/withdraw/list";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return WithDrawResponse.class;
    }
}
