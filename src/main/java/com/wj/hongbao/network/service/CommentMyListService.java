/*
 * Supplies the comment myMission path and CommentMyListResponse to OpenApiDataServiceBase, so
 * replies are typed as data.missionList holding CommentMyListBean items, unlike
 * CommentListService.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.response_wrapper.CommentMyListResponse;

public class CommentMyListService extends OpenApiDataServiceBase {

    public CommentMyListService(Context context) {
        super(context);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/a/f/android/comment/myMission";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return CommentMyListResponse.class;
    }
}
