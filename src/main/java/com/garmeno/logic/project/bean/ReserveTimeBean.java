/*
 * Holds one time slot with two server flags and a local selected mark.
 */
package com.garmeno.logic.project.bean;

/**
 * 预约时间段. ifEnd / ifReserve 为 "1" 表示已过 / 已约; select 只在本地使用.
 */
public class ReserveTimeBean {
    private String time;
    /**
     * ifEnd and ifReserve are strings, so tests against "1" are text comparisons.
     */
    private String ifEnd;
    private String ifReserve;
    /**
     * Defaults to false, so each new slot starts unselected until setSelect is called.
     */
    private boolean select;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getIfEnd() {
        return ifEnd;
    }

    public void setIfEnd(String ifEnd) {
        this.ifEnd = ifEnd;
    }

    public String getIfReserve() {
        return ifReserve;
    }

    public void setIfReserve(String ifReserve) {
        this.ifReserve = ifReserve;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
