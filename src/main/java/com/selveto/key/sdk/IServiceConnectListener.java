/*
 * Reports the outcome of binding the token service; the token is requested only after onConnected.
 */
package com.selveto.key.sdk;

interface IServiceConnectListener {

    // 服务链接成功
    void onConnected();

    // 服务链接失败
    void onFailed(String code, String message);
}
