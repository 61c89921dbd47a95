/*
 * Supplies the comment detail path and CommentDetailResponse to OpenApiDataServiceBase, so a reply
 * is typed as data.detail holding one CommentDetailBean.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.response_wrapper.CommentDetailResponse;

public class CommentDetailService extends OpenApiDataServiceBase {


    public CommentDetailService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/a/f/android/comment/detail";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return CommentDetailResponse.class;
    }
}
