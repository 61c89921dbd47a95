/*
 * Response subclass used by WithDrawCheckService; its DataBean carries qq and bind as strings plus
 * a BigDecimal userMoney.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.Response;

import java.math.BigDecimal;

public class WithDrawCheckResponse extends Response {

    public DataBean data;

    public static class DataBean {
        public String qq;
        public String bind;
        public BigDecimal userMoney;

    }

}
