/*
 * Relays a financial service's callbacks for one request to the caller's listener, wrapping each
 * result or notification in an ExchangeResult built from that request. Results may arrive several
 * times. The request stays open until a wrapped result carries endFlag; then both references are
 * dropped, and any later result or notification throws IllegalStateException.
 */
package com.selveto.hiservices.services.financial;

import com.blankj.utilcode.util.GsonUtils;
import com.selveto.hiservices.HiServiceEntryPoint;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.eventnotification.EventNotificationParam;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.eventnotification.EventNotificationResult;

import timber.log.Timber;

public class FinancialCallbackImpl<T extends BaseRetailerResult> implements FinancialCallBack<T> {

    private HiServiceEntryPoint.HiServiceCallbackWrapper listener;
    private DocumentWrapper reqWrapper;
    private ExchangeRequest exchangeRequest;

    public FinancialCallbackImpl(ExchangeRequest exchangeRequest, HiServiceEntryPoint.HiServiceCallbackWrapper listener) {
        this.exchangeRequest = exchangeRequest;
        this.listener = listener;
    }

    @Override
    public void onResult(T t) {

        Timber.d("onResult: %s", GsonUtils.toJson(t));
        // For example, a result with endFlag false is forwarded and the request stays open, a
        // result with endFlag true is forwarded and closes it, and a third call reaches this check
        // and throws.
        if (listener == null || exchangeRequest == null) {
            throw new IllegalStateException("try to send result to an ended process!");
        }

        ExchangeResult exchangeResult = new ExchangeResult(exchangeRequest);
        exchangeResult.setResponse(t);

        listener.onResult(exchangeResult);

        // The flag is read after listener.onResult, so the closing result is still delivered
        // before the fields are cleared.
        if (exchangeResult.endFlag) {
            listener = null;
            exchangeRequest = null;
        }
    }

    @Override
    public void onNotification(EventNotificationParam eventNotificationParam) {
        if (listener == null) {
            throw new IllegalStateException("try to send notification to an ended process!");
        }

        ExchangeResult<EventNotificationResult> exchangeResult = new ExchangeResult<>(exchangeRequest);
        EventNotificationResult eventNotificationResult = new EventNotificationResult(eventNotificationParam);
        // Notifications are marked EventNotification with endFlag false, so they never close the
        // request.
        exchangeResult.serviceType = "EventNotification";
        exchangeResult.endFlag = false;
        exchangeResult.setResponse(eventNotificationResult);
        listener.onResult(exchangeResult);
    }
}
