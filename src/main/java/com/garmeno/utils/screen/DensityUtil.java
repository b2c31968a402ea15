/*
 * Converts dp to pixels using the application's display density.
 */
package com.garmeno.utils.screen;

import com.garmeno.AppDroid;

/**
 * 尺寸换算工具
 */
public class DensityUtil {

    private static DensityUtil instance;

    private DensityUtil() {
    }

    public static synchronized DensityUtil getInstance() {
        if (instance == null) {
            instance = new DensityUtil();
        }
        return instance;
    }

    /**
     * dp 转像素，四舍五入
     */
    public int dpToPx(float dp) {
        float density = AppDroid.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 3 dp at
        // density 1.5 is 4.5, plus 0.5 gives 5.
        return (int) (dp * density + 0.5f);
    }
}
