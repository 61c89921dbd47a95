/*
 * Supplies the wall list path and MissionListResponse to OpenApiDataServiceBase, typing the
 * reply's data as a MissionListWrapper of RecommandMissionBean items.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.response_wrapper.MissionListResponse;

public class MissionListService extends OpenApiDataServiceBase {

    public MissionListService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/r/wall/list";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return MissionListResponse.class;
    }
}
