/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no public registry serves.
 * BDLocation: one fix as LocationClient reports it (type, coordinates, address parts).
 */
package com.baidu.location;

public class BDLocation {

    /** No fix: the device found nothing to locate with. */
    public static final int TypeCriteriaException = 62;
    /** No fix: the network request failed. */
    public static final int TypeNetWorkException = 63;

    int locType;
    double latitude = Double.MIN_VALUE;
    double longitude = Double.MIN_VALUE;
    String province;
    String city;
    String addrStr;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
