/*
 * Static logging front end that filters d, i and w calls by a numeric level and forwards them to a
 * replaceable LoggerInterface, a DefaultLogger at first; error calls skip the filter.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.log;

/**
 * 日志工具
 */
public final class Logger {

    public static final int LOG_LEVEL_D = 1;
    public static final int LOG_LEVEL_I = 2;
    public static final int LOG_LEVEL_W = 3;
    public static final int LOG_LEVEL_E = 4;

    /**
     * 默认的系统log实现
     */
    private static LoggerInterface loggerInterface = new DefaultLogger();
    /**
     * A call passes when level is at most its own constant: with the default LOG_LEVEL_I, d is
     * dropped while i, w and e pass.
     */
    private static int level = LOG_LEVEL_I;

    public static void setLoggerInterface(LoggerInterface loggerInterface) {
        // An instance of the same class as the current one is ignored, and null throws
        // NullPointerException.
        if (loggerInterface.getClass() == Logger.loggerInterface.getClass()) return;
        Logger.loggerInterface = loggerInterface;
    }

    public static void setLogLevel(int level) {
        // No range check: values above LOG_LEVEL_E act like it, and values below LOG_LEVEL_D let
        // everything through.
        Logger.level = level;
    }

    public static void e(Throwable throwable) {
        loggerInterface.e(throwable);
    }

    public static void e(String tag, String log) {
        loggerInterface.e(tag, log);
    }

    public static void w(String tag, String log) {
        if (level > LOG_LEVEL_W)
            return;
        loggerInterface.w(tag, log);
    }

    public static void i(String tag, String log) {
        if (level > LOG_LEVEL_I)
            return;
        loggerInterface.i(tag, log);
    }

    public static void d(String tag, String log) {
        if (level > LOG_LEVEL_D)
            return;
        loggerInterface.d(tag, log);
    }
}
