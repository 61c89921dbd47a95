/*
 * Pairs a BigDecimal balance with a list of WithdrawListBean entries; both are null until set.
 */
package com.wj.hongbao.network.bean;

import java.math.BigDecimal;
import java.util.List;

public class WithDrawData {

    public BigDecimal userMoney;
    public List<WithdrawListBean> withdrawList;
}
