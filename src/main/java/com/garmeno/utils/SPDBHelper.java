/*
 * Wraps the app's default SharedPreferences for reading and writing string values.
 */
package com.garmeno.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.garmeno.AppDroid;

/**
 * SharedPreferences 存取
 */
public class SPDBHelper {

    private final SharedPreferences preferences;

    public SPDBHelper() {
        preferences = PreferenceManager.getDefaultSharedPreferences(AppDroid.getInstance());
    }

    public void putString(String key, String value) {
        // apply writes to disk asynchronously, while the in-memory value is visible to getString
        // at once.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }
}
