/*
 * Holds one recommended task for display: its icon, title, description and reward, all strings.
 */
package com.wj.hongbao.network.bean;

/**
 * 推荐任务
 */
public class RecommandMissionBean {

    private String icon; // 图标
    private String title; // 标题
    private String desc; // 描述
    /**
     * The reward is text, not a number, so it is displayed as given and cannot be compared or
     * added without parsing.
     */
    private String award; // 奖励

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getAward() {
        return award;
    }

    public void setAward(String award) {
        this.award = award;
    }
}
