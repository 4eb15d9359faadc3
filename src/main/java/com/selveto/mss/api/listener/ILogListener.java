/*
 * Callback for a log call: plain success, or a failure code and message.
 */
package com.selveto.mss.api.listener;

public interface ILogListener {

    void onSuccess();

    void onFailed(int code, String message);
}
