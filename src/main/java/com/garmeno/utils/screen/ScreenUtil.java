/*
 * Gives the screen size in pixels from the application's display metrics. It also has static
 * helpers that take a Context, for dp conversion and for the status bar height.
 */
package com.garmeno.utils.screen;

import android.content.Context;
import android.util.DisplayMetrics;

import com.garmeno.AppDroid;

/**
 * 屏幕尺寸工具
 */
public class ScreenUtil {

    private static ScreenUtil instance;

    private ScreenUtil() {
    }

    public static synchronized ScreenUtil getInstance() {
        if (instance == null) {
            instance = new ScreenUtil();
        }
        return instance;
    }

    /**
     * 屏幕宽度（像素）
     */
    public int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    private DisplayMetrics getDisplayMetrics() {
        return AppDroid.getInstance().getResources().getDisplayMetrics();
    }

    /**
     * dp 转像素，四舍五入
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Uses the same rounding as DensityUtil.dpToPx: 24 dp at density 3 gives 72.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 状态栏高度（像素），取不到时为 0
     */
    public static int getStatusHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; identifier 0 means it was
        // not found, hence the zero fallback.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getDimensionPixelSize rounds the dimension to whole pixels.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
