/*
 * Pairs a local image file with a position tag and, once the file is uploaded, with its remote
 * address, which is filled in through setUrl.
 */
package com.wj.hongbao.network.bean;

/**
 * 待上传的图片：id 为位置标记，path 为本地路径，url 为上传后的地址
 */
public class ImageModel {

    private String id;
    private String path;
    /**
     * Starts as a non-null string, so it can be read before any upload has set it.
     */
    private String url = "";

    public ImageModel(String id, String path) {
        this.id = id;
        this.path = path;
    }

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
