package com.selveto.hipay.core;

import com.selveto.hipay.core.HiServiceCallback;

interface IHiServiceEntryPoint {
    void onNewHiServiceRequest(String serviceType, String serviceId, String requestJSON, HiServiceCallback callback);
}
