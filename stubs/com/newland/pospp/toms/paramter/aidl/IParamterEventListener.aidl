package com.newland.pospp.toms.paramter.aidl;

interface IParamterEventListener {
    void onSuccess(in ParcelFileDescriptor fd);

    void onError(int errorCode, String msg);
}
