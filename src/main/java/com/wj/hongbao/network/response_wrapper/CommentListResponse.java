/*
 * Response subclass used by CommentListService; data.missionList is a list of CommentListBean, and
 * reading it fails if data itself is null.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.Response;
import com.wj.hongbao.network.bean.CommentListBean;

import java.util.List;

public class CommentListResponse extends Response {

    public DataBean data;

    public static class DataBean {
        public List<CommentListBean> missionList;
    }
}
