/*
 * Declares six tag-and-message log methods, one per severity, so log output can go to an
 * interchangeable backend.
 */
package com.garmeno.frame.logger;

/**
 * The interface Log adapter.
 */
public interface LogAdapter {

    void v(String tag, String message);

    void wtf(String tag, String message);

    void d(String tag, String message);

    void i(String tag, String message);

    void w(String tag, String message);

    void e(String tag, String message);
}
