/*
 * Supplies OpenApiDataServiceBase with the achievement list path and AchieveResponse; the
 * constructor just passes the Context to super, and nothing else is configured here.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.response_wrapper.AchieveResponse;

public class AchieveService extends OpenApiDataServiceBase{

    public AchieveService(Context context) {
        super(context);
    }


    @Override
    protected String getResouceURI() {
        return "/c/rest/r/achievement/list";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return AchieveResponse.class;
    }
}
