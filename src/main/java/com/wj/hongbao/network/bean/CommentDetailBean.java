/*
 * Plain data holder for one comment task's details, read and written only through getter/setter
 * pairs that store and return each field unchanged, with no validation. It implements
 * Serializable, so an instance can go through Java object serialization; with no serialVersionUID
 * declared, the runtime derives one from the class shape, so adding or removing a field changes
 * that value.
 */
package com.wj.hongbao.network.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class CommentDetailBean implements Serializable {

    /**
     * Boxed Long, so an id that was never set stays null rather than 0.
     */
    private Long id;

    /**
     * BigDecimal keeps amounts exact, so 0.1 plus 0.2 gives exactly 0.3, which a double would not.
     */
    private BigDecimal taskMoney; // 任务赏金

    /**
     * Boxed Integer: unboxing a null value into an int throws NullPointerException, so check it
     * before doing arithmetic.
     */
    private Integer leftSeconds; // 剩余时间

    private String appIcon; // 应用图标

    private String appName; // 应用名称

    private String appComment; // 应用描述

    private String appMarket; // 应用抓取市场

    private String marketPackage; // 应用抓取包

    private String appUrl; // 应用下载链接

    private String appPackage;//应用包名

    /**
     * Also boxed, so null is distinct from 0 and should be checked before comparing step numbers.
     */
    private Integer finishStep;//已完成的步骤

    private String successImg;//评价截图样例

    private String myImg;//上传的评论截图


    public Long getId() {
        return id;
    }


    public void setId(Long id) {
        this.id = id;
    }


    public BigDecimal getTaskMoney() {
        return taskMoney;
    }

    public void setTaskMoney(BigDecimal taskMoney) {
        this.taskMoney = taskMoney;
    }


    public Integer getLeftSeconds() {
        return leftSeconds;
    }


    public void setLeftSeconds(Integer leftSeconds) {
        this.leftSeconds = leftSeconds;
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

    public String getAppComment() {
        return appComment;
    }

    public void setAppComment(String appComment) {
        this.appComment = appComment;
    }

    public String getAppMarket() {
        return appMarket;
    }

    public void setAppMarket(String appMarket) {
        this.appMarket = appMarket;
    }

    public String getMarketPackage() {
        return marketPackage;
    }

    public void setMarketPackage(String marketPackage) {
        this.marketPackage = marketPackage;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public Integer getFinishStep() {
        return finishStep;
    }

    public void setFinishStep(Integer finishStep) {
        this.finishStep = finishStep;
    }

    public String getSuccessImg() {
        return successImg;
    }

    public void setSuccessImg(String successImg) {
        this.successImg = successImg;
    }

    public String getMyImg() {
        return myImg;
    }

    public void setMyImg(String myImg) {
        this.myImg = myImg;
    }
}
