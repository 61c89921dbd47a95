/*
 * Response subclass whose nested DataBean declares no fields, so data carries nothing readable of
 * its own.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.Response;

public class BindAlipayResponse extends Response {

    public DataBean data;

    public static class DataBean {

    }
}
