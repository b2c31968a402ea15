/*
 * Holds one customer review as read from JSON: the reviewer's name and header, the text, a star
 * level, two time strings and the attached pictures. Each field has a plain getter and setter, and
 * a field the source omits stays null.
 */
package com.garmeno.logic.staff.bean;

import java.util.List;

/**
 * 评价.
 */
public class EvaluteBean {
    private String customerName;
    private String customerHeader;
    private String content;
    private String commentTime;
    /**
     * starLevel is kept as text, so callers must parse it before comparing or counting stars.
     */
    private String starLevel;
    private String createDate;
    /**
     * The elements use the nested picList type. The list is null, not empty, until it is set.
     */
    private List<picList> picList;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerHeader() {
        return customerHeader;
    }

    public void setCustomerHeader(String customerHeader) {
        this.customerHeader = customerHeader;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getStarLevel() {
        return starLevel;
    }

    public void setStarLevel(String starLevel) {
        this.starLevel = starLevel;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<picList> getPicList() {
        return picList;
    }

    public void setPicList(List<picList> picList) {
        this.picList = picList;
    }

    /**
     * 评价图片.
     */
    public static class picList {
        /**
         * filePath is the only value a review picture carries here.
         */
        private String filePath;

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }
    }
}
