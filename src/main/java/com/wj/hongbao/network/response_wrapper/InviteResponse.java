/*
 * Response subclass used by InviteService, carrying one InviteData in its data field.
 */
package com.wj.hongbao.network.response_wrapper;

import com.wj.hongbao.network.Response;
import com.wj.hongbao.network.bean.InviteData;

public class InviteResponse extends Response {

    public InviteData data;
}
