/*
 * Holds recordList, the WithdrawRecordBean items read from WithdrawRecordRespone.data.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.bean.WithdrawRecordBean;

import java.util.List;

public class WithdrawRecordWraper {

    public List<WithdrawRecordBean> recordList;
}
