/*
 * Uploads a list of images through OssUtils and writes each resulting URL back to its ImageModel.
 * startUpload copies each model's id and path into an ImageInfo, then requests temporary
 * credentials from OssTokenService. On success a new worker thread calls uploadImage for every
 * image not yet uploaded. Upload callbacks update the remaining and failure counters while holding
 * the manager's lock. At zero remaining the URLs are copied back and onUploadSuccess fires; when
 * every remaining image has failed, onUploadFail fires. retry reuses the stored credentials and
 * repeats only unfinished images.
 */
package com.wj.hongbao.utils;

import android.app.Activity;
import android.util.Log;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.wj.hongbao.network.IOpenApiDataServiceCallback;
import com.wj.hongbao.network.bean.AliyunOssBean;
import com.wj.hongbao.network.bean.ImageModel;
import com.wj.hongbao.network.response_wrapper.OssTokenResponse;
import com.wj.hongbao.network.service.OssTokenService;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Package com.wj.hongbao.utils
 * </p>
 * <p>
 * Description 上传多张图片管理类
 * </p>
 */
public class MultiImageUploadManager {

    private Activity mContext;

    private List<ImageModel> imageModelList;
    private List<ImageInfo> imageInfoList;
    private UploadResultListener listener;
    private Thread uploadThread;
    private AliyunOssBean aliInfo;
    /**
     * Starts at the list size and drops by one per successful upload; retry does not reset it, so
     * it counts images still missing a URL.
     */
    private volatile int unUploadLeftCount;
    /**
     * Counts failures in the current pass only; uploadAnswerImage sets it back to 0.
     */
    private volatile int uploadFailCount = 0;
    private String tempak;
    private String tempsk;
    private String securityToken;


    public MultiImageUploadManager(List<ImageModel> imageModelList, Activity context, AliyunOssBean aliInfo) {
        this.mContext = context;
        this.imageModelList = imageModelList;
        this.aliInfo = aliInfo;
    }

    public void setListener(UploadResultListener listener) {
        this.listener = listener;
    }

    public void startUpload() {
        getimgPaths();
    }

    public void cancelUpload() {
        if (uploadThread != null) {
            // Has effect only after a token arrived and the worker thread was created.
            uploadThread.interrupt();
        }
    }

    /**
     * Resets the remaining count to the list size, copies ids and paths, then posts getOssToken to
     * the Activity's UI thread whatever thread called startUpload.
     */
    private void getimgPaths() {
        unUploadLeftCount = imageModelList.size();
        imageInfoList = new ArrayList<>();
        for (int i = 0, imgCount = imageModelList.size(); i < imgCount; i++) {
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.path = imageModelList.get(i).getPath();
            imageInfo.id = imageModelList.get(i).getId();
            imageInfoList.add(imageInfo);
        }
        //获取令牌
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getOssToken();
            }
        });

    }

    private void getOssToken() {
        OssTokenService ossTokenService = new OssTokenService(mContext);
        ossTokenService.setCallback(new IOpenApiDataServiceCallback<OssTokenResponse>() {
            @Override
            public void onGetData(OssTokenResponse data) {
                tempak = data.data.ossToken.tempAk;
                tempsk = data.data.ossToken.tempSk;
                securityToken = data.data.ossToken.securityToken;
                uploadThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        uploadAnswerImage();
                    }
                });
                uploadThread.start();
            }

            @Override
            public void onGetError(int errorCode, String errorMsg, Throwable error) {
                // listener is used without a null check here, so setListener must be called before
                // startUpload.
                listener.onUploadFail();
            }
        });
        ossTokenService.postAES("", false);
    }

    /**
     * Example: three images, two succeed and one fails, leaving remaining 1 and failures 1, so
     * onUploadFail fires; retry resets failures to 0 and uploads only the third, whose success
     * brings remaining to 0.
     */
    private void uploadAnswerImage() {
        //开始上传图片，从图片集合中获取每一张图片去上传
        uploadFailCount = 0;
        for (int i = 0, count = imageInfoList.size(); i < count; i++) {
            if (!imageInfoList.get(i).uploadSucc) {
                uploadImage(imageInfoList.get(i));
            }
        }
    }

    /**
     * 单张图片的上传
     */
    public void uploadImage(final ImageInfo imageInfo) {
        // Re-initialised for every image with the same stored credentials; tempak is trimmed and
        // so must be set, meaning an upload needs a token first.
        OssUtils.initOss(mContext, tempak.trim(), tempsk, aliInfo.getNewCdnName(), securityToken);
        final String avatorName = System.currentTimeMillis() + imageInfo.id; // two images may start in the same ms
        OssUtils.uploadFile(aliInfo.getBucketName(), aliInfo.getImgPath() + avatorName, imageInfo.path,
                new OssUtils.OnUploadListener() {
                    @Override
                    public void onUploadSucc(String name) {
                      // the SDK answers each upload on its own thread: count one at a time
                      synchronized (MultiImageUploadManager.this) {
                        //改变状态
                        imageInfo.url = aliInfo.getImgHost() + aliInfo.getImgPath() + avatorName;
                        imageInfo.uploadSucc = true;
                        unUploadLeftCount--;
                        Log.w("剩余需要上传的图片数：",unUploadLeftCount+"");
                        // The last callback may be a success or a failure, so both paths check how
                        // the pass ended: zero remaining means all done, and remaining equal to
                        // failures means every image left in this pass has failed.
                        if(unUploadLeftCount == 0){
                            //表示都上传完成了
                            setAnswerUrls();
                            if (listener != null) {
                                listener.onUploadSuccess(imageModelList);
                            }
                        }else if(unUploadLeftCount == uploadFailCount){
                            if (listener != null) {
                                listener.onUploadFail();
                            }
                        }
                      }
                    }

                    @Override
                    public void onUploadProgress(PutObjectRequest putObjectRequest, long currentSize, long totalSize) {

                    }

                    @Override
                    public void onUploadFail(String msg) {
                      synchronized (MultiImageUploadManager.this) {
                        uploadFailCount++;
                        if (unUploadLeftCount == uploadFailCount) {
                            if (listener != null) {
                                listener.onUploadFail();
                            }
                        }
                      }
                    }
                });
    }


    public void retry() {
        uploadAnswerImage();
    }

    /**
     * Per-image state kept across retries; uploadSucc lets uploadAnswerImage skip finished images,
     * and url is filled only on success.
     */
    public class ImageInfo {
        public String path;
        public boolean uploadSucc = false;
        public String url;
        public String id;
    }

    /**
     * 更新图片的url
     */
    private void setAnswerUrls() {
        // Compares ids for every pair, so a model receives the URL of each ImageInfo whose id
        // equals its own, with the last match winning.
        int uploadCount = imageInfoList.size();
        for (int i = 0; i < imageModelList.size(); i++) {
            ImageModel imageModel = imageModelList.get(i);
            for (int j = 0; j < uploadCount; j++) {
                ImageInfo imageInfo = imageInfoList.get(j);
                if (imageModel.getId().equals(imageInfo.id)){
                    imageModel.setUrl(imageInfo.url);
                }
            }
        }
    }


    public interface UploadResultListener {

        /**
         * 上传成功
         */
        void onUploadSuccess(List<ImageModel> imageModels);


        /**
         * 上传失败
         */
        void onUploadFail();

        public int onUploadProgress();
    }
}
