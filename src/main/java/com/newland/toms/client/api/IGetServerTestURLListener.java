/*
 * Callback receiving a server URL on success, or an error code and message on failure.
 */
package com.newland.toms.client.api;

public interface IGetServerTestURLListener {
    public void onSuccess(String serverURL);

    public void onError(int code, String message);
}
