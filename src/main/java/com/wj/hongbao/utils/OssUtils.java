/*
 * Wraps OSS uploads behind one static client. initOss builds the client from temporary credentials
 * and an endpoint. uploadFile then sends a local file asynchronously and reports progress, success
 * or failure to a listener. initOss must run before uploadFile, which uses the static client
 * directly, and each later initOss replaces the client for all later uploads.
 */
package com.wj.hongbao.utils;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

/**
 * 阿里云OSS上传
 */
public class OssUtils {
    private static OSS oss;

    /**
     * 用临时ak, sk和securityToken建立客户端; 不使用httpdns
     */
    public static void initOss(Context context, String ak, String sk, String endpoint, String securityToken) {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setHttpDnsEnable(false);
        // The application context is used so that the long-lived static client does not hold on to
        // an Activity.
        oss = new OSSClient(context.getApplicationContext(), endpoint,
                new OSSStsTokenCredentialProvider(ak, sk, securityToken), conf);
    }

    /**
     * 异步上传本地文件, 成功时回调objectKey
     */
    public static void uploadFile(String bucket, final String objectKey, String localPath, final OnUploadListener listener) {
        PutObjectRequest put = new PutObjectRequest(bucket, objectKey, localPath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                listener.onUploadProgress(request, currentSize, totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Success reports the objectKey passed in rather than anything from the result, so
                // callers can match it to the file they queued.
                listener.onUploadSucc(objectKey);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Whichever exception is non-null supplies the message, and the client-side one
                // wins when both are set.
                listener.onUploadFail(clientException != null ? clientException.getMessage() : serviceException.getMessage());
            }
        });
    }

    public interface OnUploadListener {
        void onUploadSucc(String objectKey);

        void onUploadFail(String msg);

        void onUploadProgress(PutObjectRequest request, long currentSize, long totalSize);
    }
}
