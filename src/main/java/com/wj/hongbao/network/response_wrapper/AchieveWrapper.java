/*
 * Holds the achievementList of AchieveBean items read from AchieveResponse.data.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.bean.AchieveBean;

import java.util.List;

public class AchieveWrapper {
    public List<AchieveBean> achievementList;
}
