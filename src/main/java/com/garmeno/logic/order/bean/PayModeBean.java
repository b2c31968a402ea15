/*
 * Describes one payment option: the value identifying it, a display label and an icon path.
 */
package com.garmeno.logic.order.bean;

/**
 * 支付方式: value 为 alipay / appwechat / offline.
 */
public class PayModeBean {
    /**
     * Plain string, not an enum, so a value the app does not know is stored as is.
     */
    private String value;
    private String label;
    private String icon;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
