/*
 * Supplies the aso index path and TrialResponse to OpenApiDataServiceBase, typing the reply as a
 * missionList of TrialBean.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.response_wrapper.TrialResponse;

public class TrialService extends OpenApiDataServiceBase {

    public TrialService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/a/f/android/aso/index";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return TrialResponse.class;
    }
}
