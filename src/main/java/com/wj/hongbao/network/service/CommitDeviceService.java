/*
 * Supplies the device path and the plain Response class to OpenApiDataServiceBase; no reply fields
 * beyond those of Response are declared.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.Response;

public class CommitDeviceService extends OpenApiDataServiceBase {
    public CommitDeviceService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/r/index/device";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return Response.class;
    }
}
