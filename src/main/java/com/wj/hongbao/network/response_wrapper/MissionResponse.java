/*
 * Response subclass used by MyMissionService; its data is a MissionData that holds greatList.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.Response;
import com.wj.hongbao.network.bean.MissionData;

public class MissionResponse extends Response {

    public MissionData data;
}
