/*
 * Checks whether either of two map apps is installed and builds driving-route URI strings for them
 * or for a web page. The caller picks which URI to open after checking the install state.
 * Free-text parameters go through encode, while coordinates are inserted as given.
 */
package com.garmeno.utils;

import android.content.pm.PackageManager;

import com.garmeno.AppDroid;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 调起本地地图应用（百度、高德）导航；没装地图应用时由调用方自己提示
 */
public class OpenLocalMapUtil {

    private static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    private static final String GAODE_MAP_PACKAGE = "com.autonavi.minimap";

    public static boolean isBaiduMapInstalled() {
        return isInstalled(BAIDU_MAP_PACKAGE);
    }

    public static boolean isGdMapInstalled() {
        return isInstalled(GAODE_MAP_PACKAGE);
    }

    /**
     * Looks the app up by package name: getPackageInfo throws NameNotFoundException when the
     * package is absent, and that becomes false.
     */
    private static boolean isInstalled(String packageName) {
        try {
            AppDroid.getInstance().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 百度地图驾车路线（Intent.parseUri 用），坐标为百度经纬度
     */
    public static String getBaiduMapUri(String originLat, String originLon, String originName,
                                        String desLat, String desLon, String destination,
                                        String region, String src) {
        // Wrapped in Intent URI syntax that names BAIDU_MAP_PACKAGE, so Intent.parseUri yields an
        // intent for that app's bdapp scheme; coord_type marks the coordinates as bd09ll.
        return "intent://map/direction?" + baiduRoute(originLat, originLon, originName, desLat, desLon, destination, region)
                + "&coord_type=bd09ll&src=" + encode(src)
                + "#Intent;scheme=bdapp;package=" + BAIDU_MAP_PACKAGE + ";end";
    }

    /**
     * 百度网页版驾车路线（浏览器打开）
     */
    public static String getWebBaiduMapUri(String originLat, String originLon, String originName,
                                           String desLat, String desLon, String destination,
                                           String region, String appName) {
        // Uses the same route query as the app URI plus output=html, so that a browser can show it
        // without the app.
        return "http://api.map.baidu.com/direction?" + baiduRoute(originLat, originLon, originName, desLat, desLon, destination, region)
                + "&coord_type=bd09ll&output=html&src=" + encode(appName);
    }

    /**
     * 高德地图驾车路线，坐标为高德（国测局）经纬度
     */
    public static String getGdMapUri(String appName, String slat, String slon, String sname,
                                     String dlat, String dlon, String dname) {
        // Only the source application name and the place names are encoded; the coordinates go in
        // as the caller formats them.
        return "androidamap://route?sourceApplication=" + encode(appName)
                + "&slat=" + slat + "&slon=" + slon + "&sname=" + encode(sname)
                + "&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + encode(dname)
                + "&dev=0&t=0";
    }

    private static String baiduRoute(String originLat, String originLon, String originName,
                                     String desLat, String desLon, String destination, String region) {
        // Origin and destination take the form latlng:lat,lon|name:encoded-name, and the mode is
        // fixed to driving.
        return "origin=latlng:" + originLat + "," + originLon + "|name:" + encode(originName)
                + "&destination=latlng:" + desLat + "," + desLon + "|name:" + encode(destination)
                + "&mode=driving&region=" + encode(region);
    }

    private static String encode(String value) {
        // A null value becomes empty, which leaves the parameter present but blank.
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this fallback to the raw value is not
            // expected to run.
            return value;
        }
    }
}
