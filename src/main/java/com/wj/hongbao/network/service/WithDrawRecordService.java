/*
 * Same pattern as the list service, but with the withdraw-record path and WithdrawRecordRespone as
 * the data class; both overridden hooks return constants, so every instance behaves alike.
 */
package com.wj.hongbao.network.service;

import android.content.Context;

import com.wj.hongbao.network.OpenApiDataServiceBase;
import com.wj.hongbao.network.response_wrapper.WithdrawRecordRespone;

public class WithDrawRecordService extends OpenApiDataServiceBase{
    public WithDrawRecordService(Context pContext) {
        super(pContext);
    }

    @Override
    protected String getResouceURI() {
        return "/c/rest/a/f/withdraw/record";
    }

    @Override
    protected Object getDataBeanTypeOrClass() {
        return WithdrawRecordRespone.class;
    }
}
