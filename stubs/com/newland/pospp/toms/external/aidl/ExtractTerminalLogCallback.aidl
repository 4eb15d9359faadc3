package com.newland.pospp.toms.external.aidl;

interface ExtractTerminalLogCallback {
    void onSuccess();

    void onError(int errorCode, String message);
}
