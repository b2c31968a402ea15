/*
 * Holds one project as the server sends it, filled by ProjectDetailsParser from a detail
 * response's data. Prices, counts, distance, grade and coordinates are all strings, so nothing
 * here does arithmetic or parsing; picList holds further file paths.
 */
package com.garmeno.logic.project.bean;

import java.util.List;

/**
 * 项目 (列表与详情). duration 为分钟数.
 */
public class ProjectBean {
    /**
     * Project id; shopId names the shop, whose name, short name and header are copied flat into
     * this bean.
     */
    private String id;
    private String projectName;
    private String shopId;
    private String shopName;
    private String shortName;
    private String shopHeader;
    private String filePath;
    /**
     * unitPrice and activityUnitPrice sit side by side; choosing which one to show is not done in
     * this class.
     */
    private String unitPrice;
    private String activityUnitPrice;
    /**
     * Activity id kept next to the activity price; null when the JSON omits it.
     */
    private String projectActivityId;
    /**
     * Minutes as text, for example "60"; convert before doing time math.
     */
    private String duration;
    private String orderCount;
    /**
     * Distance and grade are unformatted strings; their units are not stated in this class.
     */
    private String distance;
    private String grade;
    private String brand;
    /**
     * description and noticeMatters are two separate text blocks, stored unchanged.
     */
    private String description;
    private String noticeMatters;
    /**
     * Coordinates are strings here, unlike ShopBean and LocationInfo, which hold doubles; parse
     * them before comparing with either.
     */
    private String longitude;
    private String latitude;
    /**
     * Creation time as a raw string, not parsed here.
     */
    private String createDate;
    /**
     * Extra pictures as a list of beans, each with one path; filePath above is a separate single
     * path.
     */
    private List<PicListBean> picList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getShopHeader() {
        return shopHeader;
    }

    public void setShopHeader(String shopHeader) {
        this.shopHeader = shopHeader;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getActivityUnitPrice() {
        return activityUnitPrice;
    }

    public void setActivityUnitPrice(String activityUnitPrice) {
        this.activityUnitPrice = activityUnitPrice;
    }

    public String getProjectActivityId() {
        return projectActivityId;
    }

    public void setProjectActivityId(String projectActivityId) {
        this.projectActivityId = projectActivityId;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNoticeMatters() {
        return noticeMatters;
    }

    public void setNoticeMatters(String noticeMatters) {
        this.noticeMatters = noticeMatters;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public List<PicListBean> getPicList() {
        return picList;
    }

    public void setPicList(List<PicListBean> picList) {
        this.picList = picList;
    }

    /**
     * 图片.
     */
    public static class PicListBean {
        /**
         * Path of one picture; null if the entry lacks it.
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
