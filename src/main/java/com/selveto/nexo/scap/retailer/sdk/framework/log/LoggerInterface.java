/*
 * Sink that Logger forwards to; implementers supply e, i and d, while w and v route back through
 * Logger.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.log;

/**
 * sdk内部使用的日志处理接口.
 */
public interface LoggerInterface {
    void e(Throwable throwable);

    void e(String tag, String log);

    default void w(String tag, String log) {
        // Warnings that passed Logger's level check are reported as errors.
        Logger.e(tag, log);
    }

    void i(String tag, String log);

    void d(String tag, String log);

    default void v(String tag, String log) {
        // Verbose output goes through the debug level filter.
        Logger.d(tag, log);
    }
}
