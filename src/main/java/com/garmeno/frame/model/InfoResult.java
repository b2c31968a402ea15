package com.garmeno.frame.model;

/**
 * Result of one request as the screens get it: whether the reply succeeded, the reply's message,
 * the reply's code as a string ("-1000" = no network, Constants.NO_NET_NUMBER) and the payload the
 * parser built.
 */
public class InfoResult {

    private boolean success;
    private String desc;
    private String stateResult;
    private Object extraObj;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStateResult() {
        return stateResult;
    }

    public void setStateResult(String stateResult) {
        this.stateResult = stateResult;
    }

    public Object getExtraObj() {
        return extraObj;
    }

    public void setExtraObj(Object extraObj) {
        this.extraObj = extraObj;
    }
}
