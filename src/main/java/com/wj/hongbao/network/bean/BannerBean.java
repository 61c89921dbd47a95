package com.wj.hongbao.network.bean;

/**
 * 首页轮播图（IndexPageResponse.data.bannerList）；no caller reads a member of it.
 */
public class BannerBean {
}
