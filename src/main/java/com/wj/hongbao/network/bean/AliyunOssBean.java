/*
 * Plain holder for storage settings: endpoint, bucket, image folder and image address prefix, set
 * and read through bean accessors.
 */
package com.wj.hongbao.network.bean;

/**
 * 阿里云oss配置（缓存在 oss-server-info）
 */
public class AliyunOssBean {

    /**
     * The accessor names must match the JSON key newCdnName for fastjson to fill this field.
     */
    private String newCdnName; // oss endpoint
    private String bucketName; // bucket
    private String imgPath; // 图片目录
    private String imgHost; // 图片访问地址前缀

    public String getNewCdnName() {
        return newCdnName;
    }

    public void setNewCdnName(String newCdnName) {
        this.newCdnName = newCdnName;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getImgHost() {
        return imgHost;
    }

    public void setImgHost(String imgHost) {
        this.imgHost = imgHost;
    }
}
