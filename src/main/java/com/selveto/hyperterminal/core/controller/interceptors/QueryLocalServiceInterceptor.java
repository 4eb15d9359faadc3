/*
 * When relayMode is 1, picks the local service that will handle the request and stores it in
 * chooseTargetResult. A request that already names a packageName is targeted as is. Otherwise, the
 * available services of this device matching serviceType and serviceId are queried: none rejects
 * with UNPR, and exactly one becomes the target. With several matches no target is set, and a
 * request from a non-local channel that carries a remote access address is rejected with DPSE.
 */
package com.selveto.hyperterminal.core.controller.interceptors;

import android.text.TextUtils;

import com.selveto.hyperterminal.core.choosetarget.ChooseTargetResult;
import com.selveto.hyperterminal.core.controller.interceptors.base.ExchangeInterceptor;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.RejectReason1Code;

import java.util.List;

import timber.log.Timber;

public class QueryLocalServiceInterceptor extends ExchangeInterceptor {
    @Override
    protected void doIntercept() {
        // A preset package name skips the service lookup entirely and builds the target straight
        // from the request.
        if (!TextUtils.isEmpty(context.exchangeRequest.packageName)) {
            Timber.i("[%s] recipientParty already exists, process locally", context.requestId);
            context.chooseTargetResult = new ChooseTargetResult(context.exchangeRequest);
            return;
        }
        String serviceType = context.exchangeRequest.serviceType;
        Timber.i("[%s] extracted service: %s, %s", context.requestId, serviceType, context.exchangeRequest.serviceId);

        List<TerminalService> services = HyperTerminalDatabase.getInstance().terminalServiceDao()
                .getServiceInAvailableTerminalBySn(DeviceIdentifierUtils.getIdentifier(), serviceType, context.exchangeRequest.serviceId);

        // The query runs against this device's identifier, so only services registered on this
        // terminal are candidates.
        if (services.isEmpty()) {
            Timber.w("[%s] no available service found for: %s, %s", context.requestId, serviceType, context.exchangeRequest.serviceId);
            onReject(RejectReason1Code.UNPR, "Service not supported!");
            return;
        }

        Timber.i("[%s], %s found %d available services", context.requestId, serviceType, services.size());
        // For example, one matching service becomes the target, while two leave chooseTargetResult
        // unset and only log that the request is relayed.
        if (services.size() == 1) {
            Timber.i("[%s] only one service found, process locally", context.requestId);
            context.chooseTargetResult = new ChooseTargetResult(services.get(0));
            Timber.i("[%s] target service details: %s", context.requestId, context.chooseTargetResult.toString());
        } else {
            // The DPSE reject needs both a channel other than AIDL, DIRECT or LOCAL and a
            // non-empty remoteAccessAddress.
            if (!isLocalInvoked() && isAddressIndicated()) {
                onReject(RejectReason1Code.DPSE, "Multiple services of the same type exist without specifying Service Id!");
            }
            Timber.i("[%s] multiple services found, relay request", context.requestId);
        }
    }

    @Override
    protected boolean needIntercept() {
        return context.relayMode == 1;
    }

    private boolean isAddressIndicated() {
        return !TextUtils.isEmpty(context.exchangeRequest.remoteAccessAddress);
    }

    private boolean isLocalInvoked() {
        boolean isLocalInvoked = context.channel == Channel.AIDL || context.channel == Channel.DIRECT || context.channel == Channel.LOCAL;
        Timber.i("isLocalInvoked: %s", isLocalInvoked);
        return isLocalInvoked;
    }
}
