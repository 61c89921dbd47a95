/*
 * Extends Response with an AchieveWrapper data field; AchieveService and AchieveGetAwradService
 * both name this class as their response type.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.Response;

public class AchieveResponse extends Response {

    public AchieveWrapper data;
}
