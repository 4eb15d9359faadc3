/*
 * Callback for an operation with no result, signalling success or an error code and message.
 */
package com.newland.toms.client.api;

public interface IListener {
    public void onSuccess();

    public void onError(int errCode, String message);
}
