/*
 * Mutable holder pairing a pay code with a QR path; the empty constructor leaves both null until
 * the setters run.
 */
package com.garmeno.logic.order.bean;

public class QrBean {

    private String payCode;
    private String qrPath;

    public QrBean() {
    }

    public String getPayCode() {
        return payCode;
    }

    public void setPayCode(String payCode) {
        this.payCode = payCode;
    }

    public String getQrPath() {
        return qrPath;
    }

    public void setQrPath(String qrPath) {
        this.qrPath = qrPath;
    }

}
