/*
 * Extends MissionInfo's display fields with the mission id, a status code, the status text and the
 * mission's link. One object can therefore describe a mission the user has taken.
 */
package com.wj.hongbao.network.bean;

/**
 * 我的任务: MissionInfo's fields plus id, status and link
 */
public class WelfareBenefitsBean extends MissionInfo {

    private long missionId; // 任务id
    /**
     * Codes 0 to 5 are kept as a plain int. statusContent supplies the text to show, so nothing
     * here maps a code to words.
     */
    private int missionStatus; // 状态 0-5
    private String statusContent; // 状态文字
    private String missionUrl; // 任务链接

    public long getMissionId() {
        return missionId;
    }

    public void setMissionId(long missionId) {
        this.missionId = missionId;
    }

    public int getMissionStatus() {
        return missionStatus;
    }

    public void setMissionStatus(int missionStatus) {
        this.missionStatus = missionStatus;
    }

    public String getStatusContent() {
        return statusContent;
    }

    public void setStatusContent(String statusContent) {
        this.statusContent = statusContent;
    }

    public String getMissionUrl() {
        return missionUrl;
    }

    public void setMissionUrl(String missionUrl) {
        this.missionUrl = missionUrl;
    }
}
