/*
 * Callback returning a uuid string on success, or a failure code and message.
 */
package com.selveto.mss.api.listener;

public interface IReceiptListener {

    void onSuccess(String uuid);

    void onFailed(int code, String message);
}
