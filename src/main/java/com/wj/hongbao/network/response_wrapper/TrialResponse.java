/*
 * Response subclass used by TrialService; its data wraps a missionList of TrialBean.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.Response;

public class TrialResponse extends Response {

    public TrialWrapper data;
}
