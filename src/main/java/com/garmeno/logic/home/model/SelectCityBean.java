/*
 * Pairs a city code with its name, the same two values the city list items carry.
 */
package com.garmeno.logic.home.model;

/**
 * 选中的城市 (城市选择回调).
 */
public class SelectCityBean {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
