package com.garmeno.frame.logger;

/**
 * Description:LogLevel
 */
public enum LogLevel {

    /**
     * Full logging level.
     */
    FULL,

    /**
     * No logs.
     */
    NONE
}
