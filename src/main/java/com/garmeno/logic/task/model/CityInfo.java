/*
 * Holds one city's code and name as strings. It is the element type of a ProvinceInfo city list.
 */
package com.garmeno.logic.task.model;

/**
 * 城市.
 */
public class CityInfo {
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
