/*
 * Callback for a statistics call: plain success, or an error code and message.
 */
package com.selveto.mss.api.listener;

public interface IStatisticsListener {

    void onSuccess();

    void onFailed(int errorCode, String errorMsg);

}
