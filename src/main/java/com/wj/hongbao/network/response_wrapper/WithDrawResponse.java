/*
 * Response subclass whose data is a WithDrawData holding a balance and a withdrawList.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.Response;
import com.wj.hongbao.network.bean.WithDrawData;

public class WithDrawResponse extends Response {

    public WithDrawData data;
}
