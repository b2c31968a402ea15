/*
 * Pairs a date string with its weekday text; the two are not checked against each other here.
 */
package com.garmeno.logic.project.bean;

/**
 * 可预约日期.
 */
public class ReservePeriodBean {
    private String dateTime;
    private String week;

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }
}
