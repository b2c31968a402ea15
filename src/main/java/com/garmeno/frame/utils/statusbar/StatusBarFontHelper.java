/*
 * Switches the status bar's font and icon colour between dark and light by trying vendor-specific
 * implementations in turn. The public setStatusBarMode probes MIUI, then Flyme, then the Android M
 * implementation, and returns which one succeeded. The caller keeps that value and later passes it
 * to setLightMode, which reapplies light mode through the matching implementation without probing
 * again.
 */
package com.garmeno.frame.utils.statusbar;

import android.app.Activity;
import android.os.Build;

import com.garmeno.frame.utils.statusbar.impl.AndroidMStatusBar;
import com.garmeno.frame.utils.statusbar.impl.FlymeStatusBar;
import com.garmeno.frame.utils.statusbar.impl.MIUIStatusBar;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 状态栏字体及图标着色帮助类
 */

public class StatusBarFontHelper {


    /**
     * Source-retention marker for ints meant to hold one of the constants below; it leaves no
     * trace in the class file.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SystemType {}
    public static final int OTHER = -1;//其它
    public static final int MIUI = 1;//miui
    public static final int FLYME = 2;// flyme
    public static final int ANDROID_M = 3;// android M

    /**
     * 设置状态栏模式，并返回系统类型
     * @return 系统类型值
     */
    @SystemType
    public static int setStatusBarMode(Activity activity,boolean isLight) {
        int systemType = 0;
        // Below API 19 nothing is attempted and 0 is returned.
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            // Short-circuit chain: the first implementation that reports success wins, so on a
            // device where MIUI succeeds, Flyme and Android M are never called.
            if (new MIUIStatusBar().setStatusBarLightMode(activity, isLight)) {
                systemType = MIUI;
            } else if (new FlymeStatusBar().setStatusBarLightMode(activity, isLight)) {
                systemType = FLYME;
            } else if (new AndroidMStatusBar().setStatusBarLightMode(activity, isLight)) {
                systemType = ANDROID_M;
            }
        }
        return systemType;
    }

    public  static void setLightMode(Activity activity,@SystemType int type) {
        setStatusBarMode(activity,type,true);
    }

    /**
     * A type matching none of the three constants, such as 0 or OTHER, makes this a no-op.
     */
    private static void setStatusBarMode(Activity activity,@SystemType int type,boolean isLightMode) {
        if (type == MIUI) {
            new MIUIStatusBar().setStatusBarLightMode(activity, isLightMode);
        } else if (type == FLYME) {
            new FlymeStatusBar().setStatusBarLightMode(activity, isLightMode);
        } else if (type == ANDROID_M) {
            new AndroidMStatusBar().setStatusBarLightMode(activity, isLightMode);
        }
    }
}
