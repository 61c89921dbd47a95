/*
 * Response subclass used by CommentMyListService; it is shaped like CommentListResponse, but its
 * missionList holds CommentMyListBean items.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.Response;
import com.wj.hongbao.network.bean.CommentMyListBean;

import java.util.List;

public class CommentMyListResponse extends Response {


    public DataBean data;

    public static class DataBean {

        public List<CommentMyListBean> missionList;
    }

}
