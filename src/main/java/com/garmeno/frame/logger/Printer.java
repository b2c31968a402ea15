package com.garmeno.frame.logger;

/**
 * The interface Printer.
 */
public interface Printer {

    /**
     * Tag printer.
     *
     * @param tag the tag
     * @return the printer
     */
    Printer t(String tag, int methodCount);

    /**
     * Init settings.
     *
     * @return the settings
     */
    Settings init(String tag);

    /**
     * Gets settings.
     *
     * @return the settings
     */
    Settings getSettings();

    /**
     * V.
     *
     * @param message the message
     * @param args    the args
     */
    void v(String message, Object... args);

    /**
     * D.
     *
     * @param message the message
     * @param args    the args
     */
    void d(String message, Object... args);

    /**
     * D.
     *
     * @param object the object
     */
    void d(Object object);

    /**
     * I.
     *
     * @param message the message
     * @param args    the args
     */
    void i(String message, Object... args);

    /**
     * W.
     *
     * @param message the message
     * @param args    the args
     */
    void w(String message, Object... args);

    /**
     * E.
     *
     * @param message the message
     * @param args    the args
     */
    void e(String message, Object... args);

    /**
     * Wtf.
     *
     * @param message the message
     * @param args    the args
     */
    void wtf(String message, Object... args);

    /**
     * Json.
     *
     * @param json the json
     */
    void json(String json);

    /**
     * Xml.
     *
     * @param xml the xml
     */
    void xml(String xml);

    /**
     * E.
     *
     * @param throwable the throwable
     * @param message   the message
     * @param args      the args
     */
    void e(Throwable throwable, String message, Object... args);

    /**
     * Log.
     *
     * @param priority  the priority
     * @param tag       the tag
     * @param message   the message
     * @param throwable the throwable
     */
    void log(int priority, String tag, String message, Throwable throwable);

    /**
     * Reset settings.
     */
    void resetSettings();
}
