/*
 * Inner code/msg pair; code is a primitive int, so it reads 0 until it is set.
 */
package com.wj.hongbao.network.response_wrapper;

public class TrialTaskWrapper {

    public int code;
    public String msg;
}
