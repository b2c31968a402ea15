package com.garmeno;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.garmeno.logic.user.model.UserInfoBean;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.soloader.SoLoader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zxy.tiny.Tiny;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * The application: holds the session (the logged-in user, the current location and city) and the
 * stack of open activities.
 */
public class AppDroid extends Application {

    private static AppDroid instance;

    /**
     * The logged-in user; null when logged out.
     */
    private UserInfoBean userInfoBean;
    private double latitude;
    private double longitude;
    private String address;
    private String cityName;
    /**
     * Code of the current city. Some screens read the field directly; setCityID writes it.
     */
    public String cityID;

    /**
     * Open activities, oldest first; kept by the lifecycle callbacks registered in onCreate.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    public static AppDroid getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityStack.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityStack.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
        // Fresco, Universal Image Loader and Tiny
        if ("robolectric".equals(Build.FINGERPRINT)) {
            // No native libraries under Robolectric: SoLoader must not try to load any.
            SoLoader.setInTestMode();
        }
        Fresco.initialize(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        Tiny.getInstance().init(this);
    }

    /**
     * Finishes the activity and takes it off the stack.
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Quits the app: finishes every open activity.
     */
    public void exitClient() {
        List<Activity> activities = new ArrayList<>(activityStack);
        activityStack.clear();
        for (Activity activity : activities) {
            activity.finish();
        }
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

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

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }
}
