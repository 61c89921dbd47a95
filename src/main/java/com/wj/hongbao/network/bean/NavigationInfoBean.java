/*
 * One entry of the welfare page's navigation strip: an image address and a display name, both
 * plain strings. WelfareResponse delivers a list of these.
 */
package com.wj.hongbao.network.bean;

/**
 * 福利导航
 */
public class NavigationInfoBean {

    private String navigationImg; // 图片
    private String navigationName; // 名称

    public String getNavigationImg() {
        return navigationImg;
    }

    public void setNavigationImg(String navigationImg) {
        this.navigationImg = navigationImg;
    }

    public String getNavigationName() {
        return navigationName;
    }

    public void setNavigationName(String navigationName) {
        this.navigationName = navigationName;
    }
}
