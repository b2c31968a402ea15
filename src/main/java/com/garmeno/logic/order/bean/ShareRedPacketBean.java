/*
 * Holds what is needed to share a red packet: the link to share, a title, a content text and a
 * file path.
 */
package com.garmeno.logic.order.bean;

/**
 * 分享红包.
 */
public class ShareRedPacketBean {
    /**
     * The link is kept as a plain string; no encoding or validation happens here.
     */
    private String shareUrl;
    private String title;
    private String content;
    private String filePath;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
