/*
 * Response subclass whose data wraps a recordList of WithdrawRecordBean items.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.Response;

public class WithdrawRecordRespone extends Response {

    public WithdrawRecordWraper data;
}
