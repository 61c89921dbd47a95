/*
 * Holds one of the user's own comment tasks. It has the same app icon, name and reward as the open
 * list, plus a review status and a rejection reason.
 */
package com.wj.hongbao.network.bean;

import java.math.BigDecimal;

/**
 * 我的评论任务
 */
public class CommentMyListBean {

    private long id; // 任务id
    private String appIcon; // 应用图标
    private String appName; // 应用名称
    private BigDecimal taskMoney; // 任务赏金
    /**
     * The codes run 0 to 3 in order: in progress, under review, approved, rejected. The remark
     * field carries the reason that goes with code 3.
     */
    private int detailStatus; // 0-进行中 1-审核中 2-审核通过 3-审核不通过
    private String remark; // 不通过原因

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public BigDecimal getTaskMoney() {
        return taskMoney;
    }

    public void setTaskMoney(BigDecimal taskMoney) {
        this.taskMoney = taskMoney;
    }

    public int getDetailStatus() {
        return detailStatus;
    }

    public void setDetailStatus(int detailStatus) {
        this.detailStatus = detailStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
