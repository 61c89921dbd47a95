/*
 * Public non-final base addresses; the request base reads the API one on each send.
 */
package com.wj.hongbao.network;

/**
 * 服务器地址，默认指向本机的服务（SplashActivity 可从配置中改写）
 */
public class ServiceUrl {

    public static String URL_API_OFFICIAL = "http://localhost:8080";

    public static String URL_WEB_OFFICIAL = "http://localhost:8080";
}
