/*
 * Response subclass used by CheckImeiService; its DataBean carries a PersonLoginBean, a userSecret
 * string and an AliyunOssBean, the same fields RegisterLoginResponse has except qq.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.Response;
import com.wj.hongbao.network.bean.AliyunOssBean;
import com.wj.hongbao.network.bean.PersonLoginBean;

public class CheckImeiResponse extends Response {

    public DataBean data;

    public static class DataBean {

        public PersonLoginBean loginVo;
        public String userSecret;
        public AliyunOssBean aliyun;
    }
}
