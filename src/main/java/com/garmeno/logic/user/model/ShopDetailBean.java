/*
 * Holds the shop name, header and address strings that ShopDetailParser binds from a response's
 * data. Fields the response omits stay null.
 */
package com.garmeno.logic.user.model;

/**
 * 门店详情.
 */
public class ShopDetailBean {
    private String shopName;
    private String header;
    private String address;

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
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
}
