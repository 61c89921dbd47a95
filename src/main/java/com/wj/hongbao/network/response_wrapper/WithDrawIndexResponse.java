/*
 * Response subclass used by WithDrawIndexService; its DataBean pairs a BigDecimal userMoney with
 * moneyList, a list of BigDecimal amounts.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.Response;

import java.math.BigDecimal;
import java.util.List;

public class WithDrawIndexResponse extends Response {

    public DataBean data;

    public static class DataBean {
        public BigDecimal userMoney;
        public List<BigDecimal> moneyList;
    }
}
