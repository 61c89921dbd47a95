/*
 * Supplies the aso task path and TrialTaskResponse to OpenApiDataServiceBase; the reply's data is
 * a TrialTaskWrapper that holds its own code and msg.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.response_wrapper.TrialTaskResponse;

public class TrialTaskService extends OpenApiDataServiceBase {

    public TrialTaskService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/a/f/android/aso/task";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return TrialTaskResponse.class;
    }
}
