/*
 * For "Message Status" requests, finds the earlier exchange being queried and makes the current
 * request follow that exchange's routing. The lookup uses the original exchange identification, or
 * the original transaction reference when the identification is empty. On a match, the service id,
 * package name, remote address and relay target are copied into the request and exchange, and both
 * exchange records are saved. With no match, relayMode is set to 1 when the recipient is this
 * device and to 2 otherwise, which selects the interceptors that check relayMode.
 */
package com.selveto.hyperterminal.core.controller.interceptors;

import android.text.TextUtils;

import com.selveto.hyperterminal.core.controller.interceptors.base.ExchangeInterceptor;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.exchange.CaspExchange;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.MessageStatusParam;

import timber.log.Timber;

/**
 * 针对引起查询的Message，匹配relayTarget和ServiceId
 */
public class MessageStatusRequestInterceptor extends ExchangeInterceptor {
    @Override
    protected void doIntercept() {
        ExchangeRequest request = context.exchangeRequest;
        if (request == null) return;
        // The cast relies on needIntercept having matched "Message Status", whose request body is
        // a MessageStatusParam.
        MessageStatusParam messageStatusParam = (MessageStatusParam) request.getRequest();
        String oriExchangeIdentification = messageStatusParam.getOrgExchangeIdentification();
        final String oriTransactionReference = NullUtils.nullSafeGet(
                messageStatusParam::getOrgTransactionReference
        );
        Timber.d("[%s] serviceContent is SSSQ, oriExchangeIdentification: %s", context.requestId, oriExchangeIdentification);
        CaspExchange oriCaspExchange = null;
        // The exchange identification takes priority; the transaction reference is consulted only
        // when the identification is null or empty.
        if (!TextUtils.isEmpty(oriExchangeIdentification)) {
            oriCaspExchange = HyperTerminalDatabase.getInstance().caspExchangeDao()
                    .queryLatestExchangeByExchangeId(oriExchangeIdentification);
        } else {
            oriCaspExchange = HyperTerminalDatabase.getInstance().caspExchangeDao()
                    .queryExchageByTransactionReference(oriTransactionReference);
        }
        if (oriCaspExchange == null) {
            // For example, a recipientPartyId equal to this device's identifier gives relayMode 1,
            // so the request is served locally by interceptors such as
            // QueryLocalServiceInterceptor. Any other recipient gives relayMode 2.
            if (DeviceIdentifierUtils.getIdentifier().equals(request.recipientPartyId)) {
                context.relayMode = 1;
            } else {
                context.relayMode = 2;
            }
            return;
        }
        request.orgServiceId = oriCaspExchange.serviceId;
        request.orgPackageName = oriCaspExchange.packageName;
        request.packageName = oriCaspExchange.packageName;
        request.remoteAccessAddress = oriCaspExchange.remoteAddress;
        request.remoteAccessType = oriCaspExchange.remoteAddressType;
        request.serviceId = oriCaspExchange.serviceId;
        context.exchange.relayTarget = oriCaspExchange.relayTarget;
        context.exchange.remoteAddress = oriCaspExchange.remoteAddress;
        context.exchange.remoteAddressType = oriCaspExchange.remoteAddressType;
        // The recipient becomes the original exchange's relay target, so the status query is
        // routed wherever the queried message went.
        request.recipientPartyId = oriCaspExchange.relayTarget;
        updateExchange(oriCaspExchange);
    }

    @Override
    protected boolean needIntercept() {
        String serviceType = NullUtils.nullSafeGet(
                () -> context.exchangeRequest.serviceType
        );
        return "Message Status".equals(serviceType);
    }

    private void updateExchange(CaspExchange oriCaspExchange) {
        Timber.d("[%s] update currentCaspExchange and oriCaspExchange", context.requestId);
        // Persists the current exchange with the copied relay target and remote address. The
        // original record is then saved again as it was loaded.
        HyperTerminalDatabase.getInstance().caspExchangeDao().update(context.exchange);
        if (oriCaspExchange != null) {
            HyperTerminalDatabase.getInstance().caspExchangeDao().update(oriCaspExchange);
        }
    }
}
