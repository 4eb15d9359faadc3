package com.newland.toms.client.api;

/**
 * Set TID result: success, or an error code with a message.
 */
public interface ISetTidListener {
    public void onSuccess();

    public void onError(int code, String message);
}
