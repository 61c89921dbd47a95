/*
 * Holds one entry of the withdrawal feed: an avatar, the phone number's last digits, an amount and
 * a time.
 */
package com.wj.hongbao.network.bean;

/**
 * 提现动态
 */
public class WithdrawBean {

    private String portrait; // 头像
    private String phone; // 手机尾号
    /**
     * Unlike the BigDecimal amounts in other beans, money and time are plain strings, shown as
     * received with no parsing or arithmetic.
     */
    private String money; // 提现金额
    private String time; // 时间

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
