/*
 * Holds one red packet as the server sends it, with its discount amount, validity dates and two
 * status codes, and extends BaseBean.
 */
package com.garmeno.logic.order.bean;

import com.garmeno.frame.model.BaseBean;

/**
 * 红包. approveStatus: 0 已过期, 1 可用, 2 已使用; userStatus: 1 当前价格可用, 0 不可用.
 */
public class RedPacketBean extends BaseBean {
    private String id;
    private String title;
    private String content;
    /**
     * Discount amount as a string; nothing here parses it or subtracts it from a price.
     */
    private String subtractPrice;
    /**
     * Start and end dates are raw strings; expiry is not computed here but read from
     * approveStatus.
     */
    private String startDate;
    private String endDate;
    /**
     * Both status fields are strings, so tests against "1" are text comparisons; they are
     * independent, so a packet can be usable in general yet not for the current price.
     */
    private String approveStatus;
    private String userStatus;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getSubtractPrice() {
        return subtractPrice;
    }

    public void setSubtractPrice(String subtractPrice) {
        this.subtractPrice = subtractPrice;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(String userStatus) {
        this.userStatus = userStatus;
    }
}
