/*
 * Carries one beautician record: identity, a level and a grade, the owning shop, an order count, a
 * distance and a creation date. Every value, including the numeric ones, is stored as a String
 * with a plain getter and setter. Sorting or arithmetic on these values needs explicit parsing
 * first.
 */
package com.garmeno.logic.staff.bean;

/**
 * 美容师. level 为 0-5 的整数字符串.
 */
public class StaffBean {
    private String id;
    private String name;
    private String header;
    private String level;
    private String grade;
    /**
     * shopId, shopName and shortName describe the owning shop. Nothing here checks that they agree
     * with each other.
     */
    private String shopId;
    private String shopName;
    private String shortName;
    /**
     * orderCount and distance are text. An empty or non-numeric value throws NumberFormatException
     * if it is handed to Integer.parseInt or Double.parseDouble.
     */
    private String orderCount;
    private String distance;
    private String createDate;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
