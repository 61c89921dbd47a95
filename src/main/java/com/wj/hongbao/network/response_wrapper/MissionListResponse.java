/*
 * Response subclass used by MissionListService; its data wraps a list of RecommandMissionBean.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.Response;

public class MissionListResponse extends Response {

    public MissionListWrapper data;
}
