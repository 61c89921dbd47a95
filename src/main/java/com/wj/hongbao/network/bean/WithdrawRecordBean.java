/*
 * Holds one withdrawal record: its id, detail text, time, status text and status code.
 */
package com.wj.hongbao.network.bean;

/**
 * 提现记录
 */
public class WithdrawRecordBean {

    /**
     * Serves both as the record id and as the paging cursor, so keep it exactly as received.
     */
    private long withdrawId; // 记录id，分页游标
    private String detail; // 明细
    private String time; // 时间
    private String content; // 状态文字
    /**
     * Only code 2 has a stated meaning, failure; content carries the display text for every
     * status.
     */
    private int status; // 2-失败

    public long getWithdrawId() {
        return withdrawId;
    }

    public void setWithdrawId(long withdrawId) {
        this.withdrawId = withdrawId;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
