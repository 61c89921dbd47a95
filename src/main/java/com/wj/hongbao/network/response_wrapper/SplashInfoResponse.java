package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.Response;
import com.wj.hongbao.network.bean.SplashInfo;

public class SplashInfoResponse extends Response {

    public DataBean data;

    /**
     * ad is the splash image; flag true goes to MainActivity, false to WelfareActivity.
     */
    public static class DataBean {
        public SplashInfo ad;
        public Boolean flag;
    }
}
