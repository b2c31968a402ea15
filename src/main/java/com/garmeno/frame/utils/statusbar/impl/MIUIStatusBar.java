/*
 * Sets dark or light status bar icons on MIUI by looking up a platform flag constant by reflection
 * and passing it to the window's setExtraFlags.
 */
package com.garmeno.frame.utils.statusbar.impl;

import android.app.Activity;
import android.view.Window;

import com.garmeno.frame.utils.statusbar.IStatusBar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 小米 MIUI：Window.setExtraFlags 与 MiuiWindowManager$LayoutParams.EXTRA_FLAG_STATUS_BAR_DARK_MODE，
 * 其它系统上没有这个类，返回 false
 */
public class MIUIStatusBar implements IStatusBar {

    @Override
    public boolean setStatusBarLightMode(Activity activity, boolean isFontColorDark) {
        Window window = activity.getWindow();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            int darkModeFlag = field.getInt(layoutParams);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            // The second argument is the mask, so only the dark-mode bit changes: passing
            // darkModeFlag sets it and passing 0 clears it.
            setExtraFlags.invoke(window, isFontColorDark ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            // A missing class, field or method ends here with false.
            return false;
        }
    }
}
