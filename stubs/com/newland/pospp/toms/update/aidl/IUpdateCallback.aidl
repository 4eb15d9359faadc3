package com.newland.pospp.toms.update.aidl;

interface IUpdateCallback {
    void onUpdated();

    void onError(int errorCode);
}
