/*
 * Filled by PayParser from a response's data. A single instance carries both the WeChat request
 * fields and the Alipay string, and which of them the server fills is not checked here.
 */
package com.garmeno.logic.order.bean;

/**
 * 支付参数: 微信支付各字段, alipayResult 为支付宝订单串.
 */
public class PayBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * package is a Java keyword and cannot be a field name; fastjson fills this one through
     * setPackAge.
     */
    private String packAge;
    private String noncestr;
    /**
     * Timestamp is kept as a string, and like the other fields it is passed on unchanged.
     */
    private String timestamp;
    private String sign;
    /**
     * Holds the whole Alipay order string in one value, separate from the WeChat fields above.
     */
    private String alipayResult;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackAge() {
        return packAge;
    }

    public void setPackAge(String packAge) {
        this.packAge = packAge;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getAlipayResult() {
        return alipayResult;
    }

    public void setAlipayResult(String alipayResult) {
        this.alipayResult = alipayResult;
    }
}
