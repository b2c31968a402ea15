/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no public registry serves.
 * Log: the SDK's debug log, written to the Android log.
 */
package com.umeng.socialize.utils;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
