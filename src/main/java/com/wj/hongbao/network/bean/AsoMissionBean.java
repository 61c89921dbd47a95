/*
 * Plain holder for one ASO mission row: icon, title, description and status text, all strings
 * filled by fastjson through the setters.
 */
package com.wj.hongbao.network.bean;

/**
 * ASO任务
 */
public class AsoMissionBean {

    private String missionIcon; // 图标
    private String missionTitle; // 标题
    private String missionDesc; // 描述
    /**
     * The status arrives as ready-made text, so no status code is mapped here.
     */
    private String statusContent; // 状态文字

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

    public String getStatusContent() {
        return statusContent;
    }

    public void setStatusContent(String statusContent) {
        this.statusContent = statusContent;
    }
}
