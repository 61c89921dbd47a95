/*
 * Public-field invite data; unset int counters read 0 and unset object fields read null.
 */
package com.wj.hongbao.network.bean;

import java.math.BigDecimal;

public class InviteData {

    public String imgUrl;
    public BigDecimal totalMoney;
    public BigDecimal pushMoney;
    public BigDecimal invitationMoney;
    public int secondLevel;
    public int thirdLevel;
    public String invitationCode;
}
