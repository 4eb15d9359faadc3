/*
 * Runs exchange requests over Android IPC: each request is serialized to JSON and handed to the
 * shared connection manager singleton, and its results and errors are relayed to the caller's
 * callback. Availability is decided only by whether the manager's bind intent resolves to an
 * installed service, so the serviceType argument is not consulted.
 */
package com.selveto.nexo.scap.retailer.sdk.executors.aidl;

import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.framework.executors.BaseExchangeExecutor;

/**
 * AIDL exchange executor that communicates with HyperTerminal Service via AIDL IPC.
 */
public class AidlExchangeExecutor extends BaseExchangeExecutor {
    /**
     * Created eagerly at class load; the private constructor keeps this the only instance.
     */
    private static AidlExchangeExecutor instance = new AidlExchangeExecutor();

    private AidlExchangeExecutor() {
    }

    public static AidlExchangeExecutor getInstance() {
        return instance;
    }

    @Override
    public void doExchangeAsync(ExchangeRequest exchangeRequest, ExchangeCallback callback) {
        // The wrapper forwards onResult and onError unchanged, so one request can produce several
        // onResult calls until the manager's stub sees an end flag or a failure.
        HyperTerminalAIDLConnectionManager.getInstance().callService(
                exchangeRequest.toJSONSting(),
                new ExchangeCallback() {
                    @Override
                    public void onResult(ExchangeResult result) {
                        callback.onResult(result);
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        callback.onError(errorCode, errorMessage);
                    }
                });
    }

    @Override
    public boolean isAvailable(String serviceType) {
        return HyperTerminalAIDLConnectionManager.getInstance().isServiceAvailable();
    }
}
