/*
 * Same shape as CommentCommitService but for the finishStep path; it also names the plain Response
 * class, so it declares no data field for the reply.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.Response;

public class CommentCommitStepService extends OpenApiDataServiceBase {

    public CommentCommitStepService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/a/f/android/comment/finishStep";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return Response.class;
    }
}
