/*
 * Holds the logged-in user's id, invitation code and balance.
 */
package com.wj.hongbao.network.bean;

import java.math.BigDecimal;

/**
 * 登录用户（缓存在 hongbao-useId）
 */
public class PersonLoginBean {

    /**
     * Boxed Long, so an absent id stays null instead of defaulting to 0; check for null before
     * unboxing it.
     */
    private Long userId; // 用户id
    private String invitationCode; // 邀请码
    /**
     * BigDecimal keeps the balance exact, with no binary floating-point rounding.
     */
    private BigDecimal userMoney; // 余额

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public BigDecimal getUserMoney() {
        return userMoney;
    }

    public void setUserMoney(BigDecimal userMoney) {
        this.userMoney = userMoney;
    }
}
