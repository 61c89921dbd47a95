/*
 * Holds the splash advertisement's image address; SplashInfoResponse carries it as data.ad.
 */
package com.wj.hongbao.network.bean;

/**
 * 启动页广告（缓存在 hongbao-splash）
 */
public class SplashInfo {

    private String adImg; // 广告图片

    public String getAdImg() {
        return adImg;
    }

    public void setAdImg(String adImg) {
        this.adImg = adImg;
    }
}
