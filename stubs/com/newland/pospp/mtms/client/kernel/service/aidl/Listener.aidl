package com.newland.pospp.mtms.client.kernel.service.aidl;

interface Listener {
    void onSuccess();

    void onError(String message);
}
