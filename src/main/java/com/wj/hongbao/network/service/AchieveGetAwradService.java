/*
 * Subclass of OpenApiDataServiceBase that only supplies a fixed relative path and AchieveResponse
 * as its response class, the same class AchieveService names for its own path.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.response_wrapper.AchieveResponse;

public class AchieveGetAwradService extends OpenApiDataServiceBase {
    public AchieveGetAwradService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/a/f/achievement/award";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return AchieveResponse.class;
    }

}
