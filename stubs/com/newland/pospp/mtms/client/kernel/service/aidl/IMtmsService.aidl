package com.newland.pospp.mtms.client.kernel.service.aidl;

import com.newland.pospp.mtms.client.kernel.service.aidl.Listener;
import com.newland.pospp.mtms.client.kernel.service.aidl.TidListener;
import com.newland.pospp.mtms.client.kernel.service.aidl.KioskModeListener;
import com.newland.pospp.mtms.client.kernel.service.aidl.RequestLocationListener;
import com.newland.pospp.mtms.client.kernel.service.aidl.IStatisticalDataListener;
import com.newland.pospp.mtms.client.kernel.service.aidl.StatisticalData;

/**
 * The terminal-management app's main service (action native_99bill_mtms_client_service), as the
 * tree calls it.
 */
interface IMtmsService {
    void startKioskMode(KioskModeListener listener);

    void uploadPaymentParameter(String packageName, String paymentParameter, Listener listener);

    void requestLocation(String packageName, in Map configs, RequestLocationListener listener);

    void setTid(TidListener listener, String tid);

    void sendStatisticalDataWithListener(String packageName, in List<StatisticalData> dataList, boolean isInstantUpload, IStatisticalDataListener listener);
}
