package com.garmeno.frame.model;

/**
 * Message posted on the EventBus: a flag saying what happened and an optional object.
 */
public class MsgBean {

    private String flag;
    private Object object;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
