/*
 * Logger that prints each message as "tag: log", sending errors to standard error and info and
 * debug lines to standard output; a Throwable goes out as its stack trace.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.log;

/**
 * 默认的系统log实现: writes to the standard streams, errors to System.err.
 */
public class DefaultLogger implements LoggerInterface {

    @Override
    public void e(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void e(String tag, String log) {
        System.err.println(tag + ": " + log);
    }

    @Override
    public void i(String tag, String log) {
        System.out.println(tag + ": " + log);
    }

    @Override
    public void d(String tag, String log) {
        System.out.println(tag + ": " + log);
    }
}
