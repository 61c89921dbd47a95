/*
 * Holds one comment task as listed for grabbing: its id, the app icon and name, the reward amount,
 * and a status code that says whether the task can still be taken.
 */
package com.wj.hongbao.network.bean;

import java.math.BigDecimal;

/**
 * 评论任务
 */
public class CommentListBean {

    private long id; // 任务id
    private String appIcon; // 应用图标
    private String appName; // 应用名称
    private BigDecimal taskMoney; // 任务赏金
    /**
     * Only 0 is the open state. Every nonzero code counts as fully grabbed, so callers should
     * compare against 0 rather than test for a particular other value.
     */
    private int taskStatus; // 0-可抢 其他-已抢完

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

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }
}
