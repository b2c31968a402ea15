/*
 * Stand-in for the Baidu location SDK (com.baidu.location), which no public registry serves.
 * LocationClient: a location device. Once started, it reports a fix to every registered
 * listener on the main thread, as the real client does: one fix on start() and one on each
 * requestLocation(), and, with a scan span of 1000 ms or more, one every span until stop().
 * The position comes from system properties (defaults: a city the backend stand-in serves):
 *   location.province, location.city, location.address,
 *   location.latitude, location.longitude (bd09ll), location.type (161 = network fix;
 *   62, 63 or 162..167 give a fix with no position, as when the device cannot locate).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final int TYPE_NETWORK_LOCATION = 161;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /** One fix, for requestLocation(). */
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            dispatch();
        }
    };

    /** The fix after start(), repeated every scan span while started. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            dispatch();
            if (started && option.scanSpan >= 1000) {
                mainHandler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(tick);
    }

    public void stop() {
        started = false;
        mainHandler.removeCallbacks(tick);
        mainHandler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    public void requestLocation() {
        if (started) {
            mainHandler.removeCallbacks(report);
            mainHandler.post(report);
        }
    }

    private void dispatch() {
        if (!started) {
            return;
        }
        BDLocation location = locate();
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            if (!started) {
                break;
            }
            listener.onReceiveLocation(location);
        }
    }

    /** Reads the device's current position from the settings. */
    private BDLocation locate() {
        BDLocation location = new BDLocation();
        location.locType = Integer.parseInt(System.getProperty("location.type", String.valueOf(TYPE_NETWORK_LOCATION)));
        if (location.locType == BDLocation.TypeCriteriaException
                || location.locType == BDLocation.TypeNetWorkException
                || (location.locType >= 162 && location.locType <= 167)) {
            return location;
        }
        location.latitude = Double.parseDouble(System.getProperty("location.latitude", "31.2990"));
        location.longitude = Double.parseDouble(System.getProperty("location.longitude", "120.5853"));
        if (option.isNeedAddress) {
            location.province = System.getProperty("location.province", "江苏省");
            location.city = System.getProperty("location.city", "苏州市");
            location.addrStr = System.getProperty("location.address", "江苏省苏州市姑苏区人民路100号");
        }
        return location;
    }
}
