package com.garmeno.frame.ui.crop.util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

/**
 * 为对CropIwa感兴趣的Activity提供辅助的Permission方法
 */
public class Permissions {

    /**
     * 检查权限的具体实现
     *
     * @param activity 当前activity对象
     * @param permission 判断权限的类型
     * @return true 允许权限，false 封禁权限
     */
    public static boolean isGranted(final Activity activity, final String permission) {
        // True only when the permission is currently granted; denied and never-requested
        // permissions both return false.
        return ActivityCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
