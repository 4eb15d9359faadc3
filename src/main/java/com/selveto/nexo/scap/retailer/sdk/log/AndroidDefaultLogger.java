/*
 * Sends the SDK's log calls to Timber, with each LoggerInterface level going to the Timber method
 * of the same letter.
 */
package com.selveto.nexo.scap.retailer.sdk.log;

import com.selveto.nexo.scap.retailer.sdk.framework.log.LoggerInterface;

import timber.log.Timber;

public final class AndroidDefaultLogger implements LoggerInterface {

    public AndroidDefaultLogger() {
    }

    @Override
    public void e(Throwable tr) {
        Timber.e(tr);
    }

    @Override
    public void e(String tag, String log) {
        // Timber.tag sets a tag only for the next log call, so each tagged method sets the tag and
        // logs in one expression.
        Timber.tag(tag).e(log);
    }

    @Override
    public void w(String tag, String log) {
        Timber.tag(tag).w(log);
    }

    @Override
    public void i(String tag, String log) {
        Timber.tag(tag).i(log);
    }

    @Override
    public void d(String tag, String log) {
        Timber.tag(tag).d(log);
    }

    @Override
    public void v(String tag, String log) {
        Timber.tag(tag).v(log);
    }


}
