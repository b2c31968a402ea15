/*
 * Holds one location result: coordinates as doubles plus address, province and city strings.
 */
package com.garmeno.logic.home.model;

/**
 * 定位结果.
 */
public class LocationInfo {
    /**
     * Primitive doubles default to 0 when unset, so a position of 0,0 cannot be told apart from no
     * value here.
     */
    private double latitude;
    private double longitude;
    private String address;
    private String province;
    /**
     * City name only; no city code is kept alongside it.
     */
    private String city;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
