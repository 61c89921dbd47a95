/*
 * Plain data holder for one achievement, filled by fastjson through its setters and read through
 * its getters.
 */
package com.wj.hongbao.network.bean;

/**
 * 成就
 */
public class AchieveBean {

    private int achievementId; // 成就id
    private String achievementContent; // 成就内容
    private String schedule; // 进度
    /**
     * A String, so the amount keeps the server's formatting and no rounding happens here.
     */
    private String money; // 奖励金额
    /**
     * Only codes 0, 1 and 2 have a listed meaning; the value is stored as sent.
     */
    private int status; // 0-未完成 1-可领取 2-已领取

    public int getAchievementId() {
        return achievementId;
    }

    public void setAchievementId(int achievementId) {
        this.achievementId = achievementId;
    }

    public String getAchievementContent() {
        return achievementContent;
    }

    public void setAchievementContent(String achievementContent) {
        this.achievementContent = achievementContent;
    }

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
