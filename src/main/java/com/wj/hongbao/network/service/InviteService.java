/*
 * Supplies the invitation index path and InviteResponse to OpenApiDataServiceBase, so the reply's
 * data is typed as one InviteData.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.response_wrapper.InviteResponse;

public class InviteService extends OpenApiDataServiceBase {

    public InviteService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/a/f/invitation/index";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return InviteResponse.class;
    }
}
