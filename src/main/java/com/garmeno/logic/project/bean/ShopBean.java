/*
 * Holds one shop as the server sends it and extends BaseBean. Most values are strings, but
 * longitude and latitude are doubles, unlike ProjectBean, which keeps its coordinates as text.
 */
package com.garmeno.logic.project.bean;

import com.garmeno.frame.model.BaseBean;

/**
 * 门店 (列表与详情).
 */
public class ShopBean extends BaseBean {
    /**
     * Shop id; ProjectBean has a matching shopId field.
     */
    private String id;
    private String shopName;
    private String shortName;
    private String header;
    private String address;
    /**
     * Phone kept as a plain string; no format check here.
     */
    private String phone;
    private String description;
    /**
     * distance, orderCount and grade are strings, so sorting by them needs parsing first.
     */
    private String distance;
    private String orderCount;
    private String grade;
    /**
     * Primitive doubles default to 0.0 when the JSON lacks them, so a shop at 0,0 and a shop
     * without coordinates look the same.
     */
    private double longitude;
    private double latitude;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getOrderCount() {
        return orderCount;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
