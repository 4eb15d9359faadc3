package com.newland.pospp.mtms.client.kernel.service.aidl;

interface IStatisticalDataListener {
    void onSuccess();

    void onError(String message);
}
