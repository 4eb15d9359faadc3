/*
 * Stateless singleton executor for providers on this device, forwarding both sending and
 * availability checks to the LocalServiceManager singleton.
 */
package com.selveto.nexo.scap.retailer.sdk.executors.local;

import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.executors.BaseExchangeExecutor;

public class LocalServiceExecutor extends BaseExchangeExecutor {

    private LocalServiceExecutor() {
    }

    private static final LocalServiceExecutor instance = new LocalServiceExecutor();

    public static LocalServiceExecutor getInstance() {
        return instance;
    }

    @Override
    public void doExchangeAsync(ExchangeRequest exchangeRequest, ExchangeCallback callback) {
        LocalServiceManager.getInstance().invokeService(exchangeRequest, callback);
    }

    @Override
    public boolean isAvailable(String serviceType) {
        // True only after saveServices has stored a registration for this exact type; startScan
        // empties the table again.
        return LocalServiceManager.getInstance().isServiceTypeAvailable(serviceType);
    }
}
