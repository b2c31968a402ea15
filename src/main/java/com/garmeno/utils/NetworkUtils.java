/*
 * Reports whether the device has a connected active network, read from the system
 * ConnectivityManager through the application context.
 */
package com.garmeno.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garmeno.AppDroid;

/**
 * 网络状态工具
 */
public class NetworkUtils {

    private static NetworkUtils instance;

    private NetworkUtils() {
    }

    public static synchronized NetworkUtils getInstance() {
        if (instance == null) {
            instance = new NetworkUtils();
        }
        return instance;
    }

    /**
     * 当前是否有可用的网络连接
     */
    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) AppDroid.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns false when the service is unavailable.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as disconnected; a network that is still
        // connecting also counts as disconnected.
        return info != null && info.isConnected();
    }
}
