/*
 * Response subclass used by OssTokenService; the token sits two levels down, at data.ossToken.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.Response;
import com.wj.hongbao.network.bean.OssTokenData;

public class OssTokenResponse extends Response {

    public OssTokenData data;
}
