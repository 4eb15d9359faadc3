/*
 * Callback reporting a connection made, or a failure with a message.
 */
package com.selveto.mss.api.listener;

public interface IServiceConnectListener {
    void onConnected();

    void onFailed(String message);
}
