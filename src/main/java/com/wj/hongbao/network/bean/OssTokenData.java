/*
 * Wrapper holding one OSSTokenInfo under the ossToken field, null until assigned.
 */
package com.wj.hongbao.network.bean;

public class OssTokenData {

    public OSSTokenInfo ossToken;
}
