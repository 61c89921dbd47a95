/*
 * Carries the three temporary OSS credentials in public fields with getters only. They line up
 * with the ak, sk and securityToken arguments of OssUtils.initOss.
 */
package com.wj.hongbao.network.bean;

/**
 * oss 临时令牌（OssTokenResponse.data.ossToken）
 */
public class OSSTokenInfo {

    public String tempAk;
    public String tempSk;
    public String securityToken;

    public String getTempAk() {
        return tempAk;
    }

    public String getTempSk() {
        return tempSk;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}
