package com.newland.pospp.mtms.client.kernel.service.aidl;

interface TidListener {
    void onSuccess();

    void onError(String message);
}
