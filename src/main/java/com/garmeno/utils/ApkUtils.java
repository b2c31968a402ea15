/*
 * Reads the app's own label, its package name and a cache directory path from the application
 * context that AppDroid.getInstance gives.
 */
package com.garmeno.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Environment;

import com.garmeno.AppDroid;

import java.io.File;

/**
 * 应用自身信息（名称、包名、缓存目录）
 */
public class ApkUtils {

    private static ApkUtils instance;

    private ApkUtils() {
    }

    /**
     * Creates the single instance on first use; synchronized so that concurrent first calls share
     * one instance.
     */
    public static synchronized ApkUtils getInstance() {
        if (instance == null) {
            instance = new ApkUtils();
        }
        return instance;
    }

    /**
     * 应用名称（清单里的 label）
     */
    public String getApkName() {
        Context context = AppDroid.getInstance();
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    public String getApkPackageName() {
        return AppDroid.getInstance().getPackageName();
    }

    /**
     * 磁盘缓存目录：外部存储可用时用外部缓存目录，否则用内部缓存目录
     */
    public String getDiskCacheDirPath() {
        Context context = AppDroid.getInstance();
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can still return null, so the internal cache directory below is
            // the fallback.
            dir = context.getExternalCacheDir();
        }
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getPath();
    }
}
