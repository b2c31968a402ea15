/*
 * Sets dark or light status bar icons on Flyme. It reads a flag bit and a flag field from the
 * window's layout params by reflection, changes that bit and applies the params back to the
 * window.
 */
package com.garmeno.frame.utils.statusbar.impl;

import android.app.Activity;
import android.view.WindowManager;

import com.garmeno.frame.utils.statusbar.IStatusBar;

import java.lang.reflect.Field;

/**
 * 魅族 Flyme：WindowManager.LayoutParams 的 meizuFlags / MEIZU_FLAG_DARK_STATUS_BAR_ICON，
 * 其它系统上没有这两个字段，返回 false
 */
public class FlymeStatusBar implements IStatusBar {

    @Override
    public boolean setStatusBarLightMode(Activity activity, boolean isFontColorDark) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The bit is a static field, so it is read with a null instance; the flag set is read
            // from this window's own params.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            if (isFontColorDark) {
                value |= bit;
            } else {
                value &= ~bit;
            }
            meizuFlags.setInt(lp, value);
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
