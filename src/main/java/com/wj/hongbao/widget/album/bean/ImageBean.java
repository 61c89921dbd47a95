/*
 * Serializable holder of one image's file path, so it can travel as an Intent extra.
 */
package com.wj.hongbao.widget.album.bean;

import java.io.Serializable;

/**
 * 相册里的一张图片
 */
public class ImageBean implements Serializable {
    private String image_path;

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }
}
