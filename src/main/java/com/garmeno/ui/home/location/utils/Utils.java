/*
 * Holds coordinate type strings for the location client options, including the BD09LL one
 * LocationManager uses, plus a float array.
 */
package com.garmeno.ui.home.location.utils;

public class Utils {
	
	public static final String CoorType_BD09LL = "bd09ll";
	
	/**
	 * 百度地图
	 */
	public static final String CoorType_BD09MC = "bd09";
	
	/**
	 * 国测局加密经纬度  高德地图
	 */
	public static final String CoorType_GCJ02 = "gcj02";

	
	
	public static float[] EARTH_WEIGHT = {0.1f,0.2f,0.4f,0.6f,0.8f};

}
