/*
 * Holds the missionList of TrialBean items read from TrialResponse.data.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.bean.TrialBean;

import java.util.List;

public class TrialWrapper {

    public List<TrialBean> missionList;
}
