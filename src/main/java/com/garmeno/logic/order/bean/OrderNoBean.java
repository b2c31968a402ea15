/*
 * Wraps a single order number string held in its data field.
 */
package com.garmeno.logic.order.bean;

/**
 * 订单号.
 */
public class OrderNoBean {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
