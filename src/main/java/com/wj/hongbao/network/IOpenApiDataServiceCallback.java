/*
 * onGetData receives code-200 results; onGetError receives any other code, or -1 with the cause
 * when the request fails locally.
 */
package com.wj.hongbao.network;

/**
 * 接口请求的回调，在主线程中调用
 */
public interface IOpenApiDataServiceCallback<T> {

    void onGetData(T data);

    void onGetError(int errorCode, String errorMsg, Throwable error);
}
