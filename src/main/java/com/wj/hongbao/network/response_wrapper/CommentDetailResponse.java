/*
 * Response subclass used by CommentDetailService; data.detail holds one CommentDetailBean, so
 * reading it takes two null checks.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.Response;
import com.wj.hongbao.network.bean.CommentDetailBean;

public class CommentDetailResponse extends Response {

    public DataBean data;

    public static class DataBean {

        public CommentDetailBean detail;
    }
}
