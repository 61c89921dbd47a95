/*
 * Supplies the index page path and IndexPageResponse to OpenApiDataServiceBase, typing the reply
 * as three BigDecimal amounts plus a list of BannerBean.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.response_wrapper.IndexPageResponse;

public class IndexPageService extends OpenApiDataServiceBase{

    public IndexPageService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/a/f/index/index";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return IndexPageResponse.class;
    }
}
