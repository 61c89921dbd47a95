/*
 * Points OpenApiDataServiceBase at the comment submit path and names the plain Response class, so
 * no endpoint-specific data field is declared for the reply.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.Response;

public class CommentCommitService extends OpenApiDataServiceBase {

    public CommentCommitService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/a/f/android/comment/submit";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return Response.class;
    }
}
