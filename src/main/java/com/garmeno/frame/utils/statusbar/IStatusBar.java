package com.garmeno.frame.utils.statusbar;

import android.app.Activity;

/**
 * One way of tinting the status bar text and icons; callers rely on the boolean to know whether
 * this way applied.
 */
public interface IStatusBar {
    /**
     * 设置状态栏字体图标为深色
     * @param isFontColorDark true :深色字体    false:白色字体
     * @return 状态栏字体及图标颜色是否成功
     */
    boolean setStatusBarLightMode(Activity activity, boolean isFontColorDark);
}
