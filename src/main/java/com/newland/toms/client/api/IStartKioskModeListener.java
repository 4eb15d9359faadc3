package com.newland.toms.client.api;

/**
 * Kiosk mode result: success, or an error code with a message.
 */
public interface IStartKioskModeListener {
    public void onSuccess();

    public void onError(int code, String message);
}
