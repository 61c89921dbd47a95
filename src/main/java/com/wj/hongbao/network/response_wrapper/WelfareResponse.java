/*
 * Wraps the welfare page reply. Its data holds the navigation entries plus two lists of
 * MissionInfo, activities and missions, all delivered in one response.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.Response;
import com.wj.hongbao.network.bean.MissionInfo;
import com.wj.hongbao.network.bean.NavigationInfoBean;

import java.util.List;

public class WelfareResponse extends Response {

    public DataBean data;

    /**
     * navigationList feeds WelfareNavigationAdapter, activityList WelfareTypeAdapter and
     * missionList WelfareAdapter.
     */
    public static class DataBean {
        public List<NavigationInfoBean> navigationList;
        public List<MissionInfo> activityList;
        public List<MissionInfo> missionList;
    }
}
