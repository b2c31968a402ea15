/*
 * Holds one order as the server sends it; OderDetailsParser builds it from a detail response's
 * data. Every server value, prices, times and status included, is a string, and no method here
 * parses, computes or checks any of them, so each getter returns exactly what the JSON held, or
 * null when the key was absent.
 */
package com.garmeno.logic.order.bean;

/**
 * 订单 (列表与详情). approveStatus: 0 待付款, 1 待处理, 2 待评价, 3 已完成, 4 已取消, 5 取消中.
 * position 只在本地使用 (列表中的位置).
 */
public class OrderBean {
    /**
     * Server id, a separate value from orderNo; nothing here links the two.
     */
    private String id;
    private String orderNo;
    /**
     * A string, so checks must use text such as "0", not an int; calling equals on a null status
     * would throw, so compare from the literal side.
     */
    private String approveStatus;
    /**
     * createDate, makeTime and orderTime are three separate raw time strings; none is derived from
     * another here.
     */
    private String createDate;
    private String makeTime;
    private String orderTime;
    private String projectId;
    private String projectName;
    private String filePath;
    /**
     * duration, unitPrice and orderPrice arrive as separate strings; orderPrice is not computed
     * from the other two in this class.
     */
    private String duration;
    private String unitPrice;
    private String orderPrice;
    /**
     * Discount type and amount are raw strings; how the type affects the amount is not decided
     * here.
     */
    private String discountsType;
    private String discountsPrice;
    /**
     * Mode name and icon path are kept together as given.
     */
    private String modeName;
    private String modeIcon;
    /**
     * Shop and personnel details are flat fields on the order rather than nested objects, so one
     * JSON level fills them all.
     */
    private String shopName;
    private String shopHeader;
    private String shopAddress;
    private String personnelId;
    private String personnelName;
    private String personnelHeader;
    private String personnelPhone;
    /**
     * reservePhone is a separate number from personnelPhone; both are stored unchanged.
     */
    private String reservePhone;
    /**
     * Local only; as an int it defaults to 0, which is also a valid first index, so set it before
     * relying on it.
     */
    private int position;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(String approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getMakeTime() {
        return makeTime;
    }

    public void setMakeTime(String makeTime) {
        this.makeTime = makeTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getDiscountsType() {
        return discountsType;
    }

    public void setDiscountsType(String discountsType) {
        this.discountsType = discountsType;
    }

    public String getDiscountsPrice() {
        return discountsPrice;
    }

    public void setDiscountsPrice(String discountsPrice) {
        this.discountsPrice = discountsPrice;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public String getModeIcon() {
        return modeIcon;
    }

    public void setModeIcon(String modeIcon) {
        this.modeIcon = modeIcon;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopHeader() {
        return shopHeader;
    }

    public void setShopHeader(String shopHeader) {
        this.shopHeader = shopHeader;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getPersonnelId() {
        return personnelId;
    }

    public void setPersonnelId(String personnelId) {
        this.personnelId = personnelId;
    }

    public String getPersonnelName() {
        return personnelName;
    }

    public void setPersonnelName(String personnelName) {
        this.personnelName = personnelName;
    }

    public String getPersonnelHeader() {
        return personnelHeader;
    }

    public void setPersonnelHeader(String personnelHeader) {
        this.personnelHeader = personnelHeader;
    }

    public String getPersonnelPhone() {
        return personnelPhone;
    }

    public void setPersonnelPhone(String personnelPhone) {
        this.personnelPhone = personnelPhone;
    }

    public String getReservePhone() {
        return reservePhone;
    }

    public void setReservePhone(String reservePhone) {
        this.reservePhone = reservePhone;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
