/*
 * Envelope fields shared by response classes; used as is where the caller needs only success or
 * the message.
 */
package com.wj.hongbao.network;

/**
 * 接口返回的公共部分: {"code":200,"msg":"...","data":{...}}，code 200 为成功
 */
public class Response {

    public int code;
    public String msg;
}
