package com.garmeno.frame.logger;

/**
 * Static logging facade; writes through the adapter of its Settings unless the level is NONE.
 */
public final class Logger {

    private static final Settings settings = new Settings();

    private Logger() {
    }

    public static void d(Object object) {
        if (settings.getLogLevel() != LogLevel.NONE) {
            settings.getLogAdapter().d(settings.getTag(), String.valueOf(object));
        }
    }
}
