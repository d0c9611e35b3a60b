/*
 * Process-wide holder of the Logger in use; starts with LoggerDefault, and setLogger swaps it for
 * every later getLogger caller.
 */
package com.mivatec.commonview.photoview.log;

/**
 * 可以自定义替换默认的LoggerDefault
 */
public final class LogManager {

    private static Logger logger = new LoggerDefault();

    public static void setLogger(Logger logger) {
        LogManager.logger = logger;
    }

    public static Logger getLogger() {
        return logger;
    }
}
