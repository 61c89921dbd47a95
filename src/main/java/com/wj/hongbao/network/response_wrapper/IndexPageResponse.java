/*
 * Response subclass used by IndexPageService; its DataBean holds three BigDecimal amounts,
 * todayMoney, userMoney and totalMoney, plus a bannerList of BannerBean items, with BigDecimal
 * keeping the amounts exact.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.Response;
import com.wj.hongbao.network.bean.BannerBean;

import java.math.BigDecimal;
import java.util.List;

public class IndexPageResponse extends Response {

    public DataBean data;

    public static class DataBean {
        public BigDecimal todayMoney;
        public BigDecimal userMoney;
        public BigDecimal totalMoney;
        public List<BannerBean> bannerList;
    }
}
