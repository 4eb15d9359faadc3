/*
 * Default platform at priority 0. Each request goes to the LanExchangeExecutor singleton when it
 * reports itself available; otherwise the callback gets LAN_PARAM_NOT_SET at once.
 */
package com.selveto.nexo.scap.retailer.sdk.platform;

import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ErrorCode;
import com.selveto.nexo.scap.retailer.sdk.framework.executors.BaseExchangeExecutor;
import com.selveto.nexo.scap.retailer.sdk.framework.executors.LanExchangeExecutor;
import com.selveto.nexo.scap.retailer.sdk.framework.log.Logger;

public class JavaExchangePlatform extends BaseExchangePlatform {

    @Override
    public void doExchangeAsync(final ExchangeRequest exchangeRequest, final BaseExchangeExecutor.ExchangeCallback exchangeCallback) {
        Logger.i(getClass().getSimpleName(), "doExchange()[" + exchangeRequest.creationDateTime + "]");
        if (LanExchangeExecutor.getInstance().isAvailable(null)) {
            LanExchangeExecutor.getInstance().doExchangeAsync(exchangeRequest, exchangeCallback);
        } else {
            // The error is reported on the caller's thread before doExchangeAsync returns, so the
            // blocking doExchange finds its latch already released.
            exchangeCallback.onError(ErrorCode.LAN_PARAM_NOT_SET,"Please set lan parameter by RetailerManager.getInstance().setRetailerManagerParam()");
        }
    }

    @Override
    public int priority() {
        // A provider replaces this platform only if its priority is above 0.
        return 0;
    }

}
