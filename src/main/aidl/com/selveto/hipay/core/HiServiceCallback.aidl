package com.selveto.hipay.core;

interface HiServiceCallback {
    void onResult(String resultJSON);
}
