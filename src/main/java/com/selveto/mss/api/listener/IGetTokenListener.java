/*
 * Callback that delivers a token on success, or an error code and message.
 */
package com.selveto.mss.api.listener;

public interface IGetTokenListener {


    void onSuccess(String token);

    void onError(int errorCode, String errorMsg);

}
