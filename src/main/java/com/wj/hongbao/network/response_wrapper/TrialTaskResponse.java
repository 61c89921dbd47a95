/*
 * Response subclass used by TrialTaskService; its data holds a nested code and msg pair.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.Response;

public class TrialTaskResponse extends Response {

    public TrialTaskWrapper data;
}
