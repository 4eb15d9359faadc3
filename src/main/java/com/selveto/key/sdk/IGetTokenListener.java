/*
 * Receives the token result; on success the token goes on to RSA key generation.
 */
package com.selveto.key.sdk;

interface IGetTokenListener {
    void onSuccess(String token);

    void onError(String code, String message);
}
