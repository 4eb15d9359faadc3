package com.selveto.hyperterminal.aidl;

interface ICallback {
    void onResult(String response);

    void onFail(String errorInfo);
}
