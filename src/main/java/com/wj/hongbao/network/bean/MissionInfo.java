/*
 * Describes one welfare mission as shown on the welfare page: the mission logo, title and
 * description, the merchant's avatar and name, and a participant count. All six fields are plain
 * strings with getters and setters. WelfareResponse uses it for both its activity list and its
 * mission list, and WelfareBenefitsBean extends it with an id, a status and a link.
 */
package com.wj.hongbao.network.bean;

/**
 * 福利任务
 */
public class MissionInfo {

    private String missionIcon; // logo
    private String missionTitle; // 标题
    private String missionDesc; // 描述
    private String merchantIcon; // 商户头像
    private String merchantName; // 商户名称
    /**
     * Kept as a string, so it is shown exactly as received and is never parsed or summed here.
     */
    private String participantsNum; // 参与人数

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

    public String getMerchantIcon() {
        return merchantIcon;
    }

    public void setMerchantIcon(String merchantIcon) {
        this.merchantIcon = merchantIcon;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getParticipantsNum() {
        return participantsNum;
    }

    public void setParticipantsNum(String participantsNum) {
        this.participantsNum = participantsNum;
    }
}
