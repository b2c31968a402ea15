/*
 * Holds one banner: the image path to show and the web page to open when it is tapped.
 */
package com.garmeno.logic.home.model;

/**
 * banner: filePath 为图片路径, url 为点击后打开的网页.
 */
public class BannerBean {
    private String filePath;
    private String url;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
