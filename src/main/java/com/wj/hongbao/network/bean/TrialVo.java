/*
 * Describes one trial task: its id, icon, title and description, a reward amount, a status code, a
 * start day and time, a list of labels and a details link. It is a plain holder with getters and
 * setters. TrialBean keeps a list of these under each category, and TrialBean.getItem returns that
 * list as the category's second row.
 */
package com.wj.hongbao.network.bean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 试用任务
 */
public class TrialVo {

    private long missionId; // 任务id
    private String missionIcon; // 图标
    private String missionTitle; // 标题
    private String missionDesc; // 描述
    /**
     * BigDecimal keeps the reward amount exact, with no binary floating-point rounding.
     */
    private BigDecimal missionMoney; // 奖励金额
    /**
     * Only 0 means in progress; any other code counts as not started. This is an int, while
     * TrialBean.flag carries a similar started state as a string.
     */
    private int missionStatus; // 0-进行中 其他-未开始
    /**
     * Day and time are separate unparsed strings, so any combined display is assembled by the
     * caller.
     */
    private String startDay; // 开始日期
    private String startTime; // 开始时间
    private List<String> appLabel; // 标签
    private String detailUrl; // 详情链接

    public long getMissionId() {
        return missionId;
    }

    public void setMissionId(long missionId) {
        this.missionId = missionId;
    }

    public String getMissionIcon() {
        return missionIcon;
    }

    public void setMissionIcon(String missionIcon) {
        this.missionIcon = missionIcon;
    }

    public String getMissionTitle() {
        return missionTitle;
    }

    public void setMissionTitle(String missionTitle) {
        this.missionTitle = missionTitle;
    }

    public String getMissionDesc() {
        return missionDesc;
    }

    public void setMissionDesc(String missionDesc) {
        this.missionDesc = missionDesc;
    }

    public BigDecimal getMissionMoney() {
        return missionMoney;
    }

    public void setMissionMoney(BigDecimal missionMoney) {
        this.missionMoney = missionMoney;
    }

    public int getMissionStatus() {
        return missionStatus;
    }

    public void setMissionStatus(int missionStatus) {
        this.missionStatus = missionStatus;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public List<String> getAppLabel() {
        return appLabel;
    }

    public void setAppLabel(List<String> appLabel) {
        this.appLabel = appLabel;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }
}
