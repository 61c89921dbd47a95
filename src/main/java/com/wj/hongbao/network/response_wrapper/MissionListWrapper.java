/*
 * Holds the missionList of RecommandMissionBean items read from MissionListResponse.data.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.bean.RecommandMissionBean;

import java.util.List;

public class MissionListWrapper {

    public List<RecommandMissionBean> missionList;
}
