/*
 * Sets dark or light status bar icons on API 23 and later by toggling one bit of the decor view's
 * system UI flags.
 */
package com.garmeno.frame.utils.statusbar.impl;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.garmeno.frame.utils.statusbar.IStatusBar;

/**
 * Android 6.0 起的原生方式：SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
 */
public class AndroidMStatusBar implements IStatusBar {

    @Override
    public boolean setStatusBarLightMode(Activity activity, boolean isFontColorDark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decorView = activity.getWindow().getDecorView();
        // Reads the current flags first so that only this bit changes and the others are kept.
        int flags = decorView.getSystemUiVisibility();
        if (isFontColorDark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
        return true;
    }
}
