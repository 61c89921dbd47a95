/*
 * Pair of server base addresses, API and web, as a fastjson-filled bean with plain accessors.
 */
package com.wj.hongbao.network.bean;

/**
 * 服务器地址配置
 */
public class BaseUrlBean {

    private String api; // 接口地址
    private String web; // 网页地址

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getWeb() {
        return web;
    }

    public void setWeb(String web) {
        this.web = web;
    }
}
