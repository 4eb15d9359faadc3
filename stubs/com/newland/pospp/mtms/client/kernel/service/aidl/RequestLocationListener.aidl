package com.newland.pospp.mtms.client.kernel.service.aidl;

import com.newland.pospp.mtms.client.kernel.service.aidl.RequestLocationInfo;

interface RequestLocationListener {
    void onSuccess(in RequestLocationInfo info);

    void onError(String message);
}
