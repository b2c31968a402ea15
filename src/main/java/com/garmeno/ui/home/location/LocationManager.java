/*
 * Wraps one Baidu LocationClient shared through a lazily created singleton. The client is set up
 * for high-accuracy BD09LL coordinates with addresses, a 5-second scan span and a 5-second
 * timeout. requestLocation stores a single result listener, starts the client if needed and asks
 * for a fix. Results arrive in MyBDLocationListener, which either reports an error or builds a
 * LocationInfo. Each successful fix also updates the coordinates, city and address held on the
 * AppDroid instance, whether or not a listener is set.
 */
package com.garmeno.ui.home.location;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.garmeno.AppDroid;
import com.garmeno.logic.home.model.LocationInfo;
import com.garmeno.ui.home.location.utils.Utils;

public class LocationManager {

    private static LocationManager sInstance;
    private static final String TAG = "LocationManager";
    private LocationResultListener resultListener;

    private LocationManager() {
        // Field initializers, including mLocationClient = null declared below, run before this
        // constructor body, so the client created here is not overwritten.
        mLocationClient = new LocationClient(AppDroid.getInstance().getApplicationContext());

        mLocationClient.registerLocationListener(new MyBDLocationListener());

        LocationClientOption option = new LocationClientOption();

        option.setCoorType(Utils.CoorType_BD09LL);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setIsNeedAddress(true);
        option.setScanSpan(5 * 1000 );
        option.setTimeOut(5 * 1000);

        mLocationClient.setLocOption(option);
    }


    public static LocationManager getInstance() {

        if (sInstance == null) {
            sInstance = new LocationManager();
        }
        return sInstance;
    }


    //定位客户端
    public LocationClient mLocationClient = null;

    public void startService() {
        mLocationClient.start();
    }

    public void stopService() {
        mLocationClient.stop();
    }

    public void requestLocation(LocationResultListener resultListener) {
        // Only one listener is kept, so a later request or setResultListener call replaces the
        // earlier one, which then receives nothing.
        this.resultListener = resultListener;
        if (!mLocationClient.isStarted()){
            startService();
        }
        // Checked again because the start attempt above can leave the client not started, and then
        // no fix is requested and the listener hears nothing.
        if (mLocationClient.isStarted()){
            mLocationClient.requestLocation();
        }
    }

    public void setResultListener(LocationResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public class MyBDLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
            //以下只列举部分获取经纬度相关（常用）的结果信息

            if (location == null) {
                // A null result is not reported and is not treated as an error; a new fix is
                // requested instead.
                mLocationClient.requestLocation();
                return;
            }

            int errorCode = location.getLocType();
            //Receive Location
            if (errorCode == BDLocation.TypeNetWorkException ||
                    errorCode == BDLocation.TypeCriteriaException) {
                if (resultListener != null) {
                    resultListener.locationError(ErrorTypes.ERROR_LOCATION_ERROR);
                }
            } else if (errorCode >= 162 && errorCode <= 167) {
                // Result codes 162 through 167 inclusive get the same error report as the network
                // and criteria exceptions, and any other code is treated as a fix.
                if (resultListener != null) {
                    resultListener.locationError(ErrorTypes.ERROR_LOCATION_ERROR);
                }
            } else {
                double latitude = location.getLatitude();    //获取纬度信息
                double longitude = location.getLongitude();    //获取经度信息

                Log.d(TAG, "定位成功 >>> latitude:" + latitude + "  longitude" + longitude);

                LocationInfo locationInfo = new LocationInfo();

                locationInfo.setLatitude(latitude);
                locationInfo.setLongitude(longitude);
                locationInfo.setAddress(location.getAddrStr());
                locationInfo.setProvince(location.getProvince());
                locationInfo.setCity(location.getCity());

                // These are written to the app-wide instance before the listener runs, so code the
                // listener triggers can read the new values.
                AppDroid.getInstance().setLongitude(longitude);
                AppDroid.getInstance().setLatitude(latitude);
                AppDroid.getInstance().setCityName(location.getCity());
                AppDroid.getInstance().setAddress(location.getAddrStr());

                if (resultListener != null) {
                    resultListener.onLocationResult(locationInfo);
                }
            }
        }
    }

    public enum ErrorTypes {
        ERROR_LOCATION_ERROR
    }

    public interface LocationResultListener {
        void onLocationResult(LocationInfo locationinfo);
        void locationError(ErrorTypes msg);
    }
}
