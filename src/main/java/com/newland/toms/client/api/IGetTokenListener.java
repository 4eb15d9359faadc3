package com.newland.toms.client.api;

/**
 * Token result: either the token or an error code with a message.
 */
public interface IGetTokenListener {
    public void onSuccess(String token);

    public void onError(int code, String message);
}
