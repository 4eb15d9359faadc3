/*
 * Keeps a table from service type to the provider that last registered it and dispatches requests
 * through it. startScan empties the table and broadcasts a discovery request, saveServices fills
 * it from registration intents, and isServiceTypeAvailable and invokeService read it.
 * invokeService binds to the provider's entry point with a new LocalServiceConnection, which sends
 * the request once the binding connects; errors found before binding go straight to the caller's
 * callback.
 */
package com.selveto.nexo.scap.retailer.sdk.executors.local;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Parcelable;

import com.blankj.utilcode.util.Utils;
import com.selveto.hiservices.services.register.HiServiceRegisterInfo;
import com.selveto.nexo.base.utils.AppUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ErrorCode;
import com.selveto.nexo.scap.retailer.sdk.framework.executors.BaseExchangeExecutor;
import com.selveto.nexo.scap.retailer.sdk.framework.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class LocalServiceManager {
    public static final String TAG = "LocalServiceManager";
    private static final LocalServiceManager instance = new LocalServiceManager();

    /**
     * Holds one entry per service type; a later registration for the same type replaces the
     * earlier one, even when it comes from another package.
     */
    private final HashMap<String, LocalServiceInfo> mapping = new HashMap<>();

    /**
     * Holds the version from the latest registration or setProtocolVersion call; invokeService
     * passes the per-service version stored in LocalServiceInfo instead.
     */
    private String protocolVersion = "";

    private LocalServiceManager() {
    }

    public static LocalServiceManager getInstance() {
        return instance;
    }

    public void startScan(Context context) {
        // Scans only when AppUtils reports the named package as not enabled; otherwise the table
        // is left as it is.
        if (!AppUtils.isAppEnabled(context, "com.selveto.hyperterminal")) {
            Logger.i(TAG, "startScan");
            // The table is cleared before the broadcast, so every service type reports unavailable
            // until saveServices stores new registrations.
            mapping.clear();
            Intent intent = new Intent();
            intent.setAction("com.selveto.hyperterminal.ACTION_SERVICE_DISCOVER");
            // Lets the broadcast reach apps in the stopped state, which would otherwise not
            // receive it.
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            context.sendBroadcast(intent);
        }
    }

    public void setProtocolVersion(String protocolVersion) {
        this.protocolVersion = protocolVersion;
    }

    public void saveServices(Intent intent) {
        ArrayList<Parcelable> serviceList = new ArrayList<>();
        try {
            // When the extra is missing, addAll on the null list throws, the exception is caught,
            // and nothing is saved.
            ArrayList<Parcelable> serviceRegisterInfo = intent.getParcelableArrayListExtra("HISERVICE_REGISTER_INFO");
            serviceList.addAll(serviceRegisterInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String providerPackageName = intent.getStringExtra("SERVICE_PKG");
        final String sn = intent.getStringExtra("SERVICE_SN");

        // Each register info expands into one LocalServiceInfo per method. For example, an info
        // with methods of types A and B gives two entries sharing serviceId, package and sn.
        serviceList.stream()
                .map(parcel -> (HiServiceRegisterInfo) parcel)
                .flatMap(hiServiceRegisterInfo -> hiServiceRegisterInfo.serviceMethodList
                        .stream()
                        .map(info -> {
                            LocalServiceInfo localServiceInfo = new LocalServiceInfo();
                            localServiceInfo.serviceId = hiServiceRegisterInfo.serviceId;
                            localServiceInfo.serviceType = info.serviceType;
                            localServiceInfo.packageName = providerPackageName;
                            localServiceInfo.sn = sn;
                            localServiceInfo.protocolVersion = hiServiceRegisterInfo.protocolVersion;
                            // Overwritten for each method, so the version of the last processed
                            // info wins.
                            protocolVersion = hiServiceRegisterInfo.protocolVersion;
                            return localServiceInfo;
                        }))
                .forEach(localServiceInfo -> {
                    LocalServiceInfo exist = mapping.get(localServiceInfo.serviceType);
                    // A different provider only logs a warning, and an identical one is replaced
                    // silently; the entry is replaced in both cases.
                    if (exist != null && !exist.equals(localServiceInfo)) {
                        Logger.w("Overriding service: %s", exist.toString());
                    }
                    Logger.d("save service: %s", localServiceInfo.toString());
                    mapping.put(localServiceInfo.serviceType, localServiceInfo);
                });
    }

    public boolean isServiceTypeAvailable(String serviceType) {
        return mapping.containsKey(serviceType);
    }

    public void invokeService(ExchangeRequest exchangeRequest, BaseExchangeExecutor.ExchangeCallback exchangeCallback) {
        // A request without a service type is rejected before any lookup.
        String requestServiceType = NullUtils.nullSafeGet(() -> exchangeRequest.serviceType);
        if (requestServiceType == null) {
            exchangeCallback.onError(ErrorCode.NO_SERVICE_SPECIFIC, "Please specify the service in parameter!");
            return;
        }
        LocalServiceInfo serviceInfo = mapping.get(requestServiceType);
        if (serviceInfo == null) {
            exchangeCallback.onError(ErrorCode.SCAP_SERVICE_NOT_FOUND, "PayExplorer Connect or payment application not installed!");
        } else {
            Intent bindIntent = new Intent();
            bindIntent.setAction("com.selveto.hiservices.HiServiceEntryPoint");
            // Names the component explicitly inside the registered package, so the bind can only
            // reach that provider.
            bindIntent.setClassName(serviceInfo.packageName, "com.selveto.hiservices.HiServiceEntryPoint");

            ServiceConnection serviceConnection = new LocalServiceConnection(serviceInfo, exchangeRequest, serviceInfo.protocolVersion, exchangeCallback);
            // Each request gets a fresh connection. If bindService returns false, the caller gets
            // the same not-found error as for an unregistered type, and the connection never runs.
            boolean bindResult = Utils.getApp().bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            if (!bindResult) {
                exchangeCallback.onError(ErrorCode.SCAP_SERVICE_NOT_FOUND, "PayExplorer Connect or payment application not installed!");
            }
        }
    }
}
