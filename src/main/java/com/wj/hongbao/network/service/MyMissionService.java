/*
 * Supplies the great list path and MissionResponse to OpenApiDataServiceBase; the reply's list is
 * read from data.greatList as WelfareBenefitsBean items.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.response_wrapper.MissionResponse;

public class MyMissionService extends OpenApiDataServiceBase{
    public MyMissionService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/a/f/great/list";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return MissionResponse.class;
    }
}
