/*
 * Describes one withdrawal method: an icon, a name, explanatory text and a link, all strings.
 * WithdrawListBean groups these under a group name, and each one fills one row after that group's
 * header.
 */
package com.wj.hongbao.network.bean;

/**
 * 提现方式
 */
public class ReWithdrawSortInfo {

    private String withdrawImg; // 图标
    private String withdrawName; // 名称
    private String withdrawExplain; // 说明
    /**
     * Kept as raw text; nothing here checks that it parses as a URL.
     */
    private String withdrawUrl; // 链接

    public String getWithdrawImg() {
        return withdrawImg;
    }

    public void setWithdrawImg(String withdrawImg) {
        this.withdrawImg = withdrawImg;
    }

    public String getWithdrawName() {
        return withdrawName;
    }

    public void setWithdrawName(String withdrawName) {
        this.withdrawName = withdrawName;
    }

    public String getWithdrawExplain() {
        return withdrawExplain;
    }

    public void setWithdrawExplain(String withdrawExplain) {
        this.withdrawExplain = withdrawExplain;
    }

    public String getWithdrawUrl() {
        return withdrawUrl;
    }

    public void setWithdrawUrl(String withdrawUrl) {
        this.withdrawUrl = withdrawUrl;
    }
}
