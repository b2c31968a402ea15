/*
 * Fixed logger settings: the fields are set once at their declarations and only read through the
 * getters, and Logger keeps a single static instance.
 */
package com.garmeno.frame.logger;

import android.util.Log;

/**
 * Logger settings: the tag, the level and the adapter the lines go to (android.util.Log unless
 * set otherwise).
 */
public final class Settings {

    private String tag = "Garmeno";
    /**
     * Logger only checks for NONE, so FULL lets Logger.d write.
     */
    private LogLevel logLevel = LogLevel.FULL;
    /**
     * Each method forwards tag and message unchanged to the Log method of the same level; the
     * level is not checked here, because Logger checks it before calling.
     */
    private LogAdapter logAdapter = new LogAdapter() {
        @Override
        public void v(String tag, String message) {
            Log.v(tag, message);
        }

        @Override
        public void wtf(String tag, String message) {
            Log.wtf(tag, message);
        }

        @Override
        public void d(String tag, String message) {
            Log.d(tag, message);
        }

        @Override
        public void i(String tag, String message) {
            Log.i(tag, message);
        }

        @Override
        public void w(String tag, String message) {
            Log.w(tag, message);
        }

        @Override
        public void e(String tag, String message) {
            Log.e(tag, message);
        }
    };

    public String getTag() {
        return tag;
    }

    public LogLevel getLogLevel() {
        return logLevel;
    }

    public LogAdapter getLogAdapter() {
        return logAdapter;
    }
}
