/*
 * Wraps one share link string in its url field.
 */
package com.garmeno.logic.project.bean;

/**
 * 分享链接.
 */
public class ShareUrl {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
