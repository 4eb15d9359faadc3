package com.newland.toms.client.api;

/**
 * Connection result: either connected or failed with a reason.
 */
public interface IServiceConnectListener {
    public void onConnected();

    public void onFailed(String message);
}
