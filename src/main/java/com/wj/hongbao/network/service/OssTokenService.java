/*
 * Supplies the getOssToken path and OssTokenResponse to OpenApiDataServiceBase, so the token is
 * typed at data.ossToken as an OSSTokenInfo.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.response_wrapper.OssTokenResponse;

public class OssTokenService extends OpenApiDataServiceBase {

    public OssTokenService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/a/f/user/getOssToken";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return OssTokenResponse.class;
    }
}
