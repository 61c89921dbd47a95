/*
 * Supplies the comment index path and CommentListResponse to OpenApiDataServiceBase, so replies
 * are typed as data.missionList holding CommentListBean items.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.response_wrapper.CommentListResponse;

public class CommentListService extends OpenApiDataServiceBase {

    public CommentListService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/a/f/android/comment/index";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return CommentListResponse.class;
    }
}
