/*
 * Supplies the comment task path to OpenApiDataServiceBase with the plain Response class, so the
 * reply carries only what Response declares.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.Response;

public class CommentTaskService extends OpenApiDataServiceBase {

    public CommentTaskService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/a/f/android/comment/task";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return Response.class;
    }
}
