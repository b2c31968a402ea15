/*
 * Turns two coordinate pairs given as text into a short distance label. It computes the
 * great-circle distance with the haversine formula on a sphere of EARTH_RADIUS metres.
 */
package com.garmeno.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * 经纬度距离工具
 */
public class GeoUtils {

    /**
     * 地球半径（米）
     */
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * 两点间的球面距离（米）
     */
    private static double getDistance(double lon1, double lat1, double lon2, double lat2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = Math.toRadians(lon1) - Math.toRadians(lon2);
        // This is the haversine central angle in radians. Points 0.01° of latitude apart give a ≈
        // 0.0001745 and s the same, about 1113 m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
        return s * EARTH_RADIUS;
    }

    /**
     * 距离文字：不足 1 公里为 "520m"，否则 "1.2km"；坐标为空或不是数字时返回 ""
     */
    public static String convertDis(String lon1, String lat1, String lon2, String lat2) {
        if (TextUtils.isEmpty(lon1) || TextUtils.isEmpty(lat1) || TextUtils.isEmpty(lon2) || TextUtils.isEmpty(lat2)) {
            return "";
        }
        double distance;
        try {
            distance = getDistance(Double.parseDouble(lon1), Double.parseDouble(lat1),
                    Double.parseDouble(lon2), Double.parseDouble(lat2));
        } catch (NumberFormatException e) {
            return "";
        }
        if (distance < 1000) {
            // The cast truncates, so 519.8 m shows as 519m.
            return (int) distance + "m";
        }
        // Locale.US keeps the decimal point a dot whatever the device locale; 1113 m gives 1.1km.
        return String.format(Locale.US, "%.1fkm", distance / 1000);
    }
}
