/*
 * Holds a province name and its cities, the element type that AreaTask parses the area asset into.
 * The city list stays null until it is set.
 */
package com.garmeno.logic.task.model;

import java.util.List;

/**
 * 省份及其城市.
 */
public class ProvinceInfo {
    private String name;
    private List<CityInfo> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityInfo> getList() {
        return list;
    }

    public void setList(List<CityInfo> list) {
        this.list = list;
    }
}
