/*
 * Applies the target chosen earlier in the chain to both the saved exchange record and the
 * outgoing request, and decides whether the request is handled on this device or relayed. The
 * target counts as local when its sn equals this device's identifier; otherwise relay mode is
 * remote and the stored status becomes relayed. context.exchange and context.exchangeRequest must
 * already be set, as SaveExchangeInterceptor does.
 */
package com.selveto.hyperterminal.core.controller.interceptors;

import com.blankj.utilcode.util.GsonUtils;
import com.selveto.hyperterminal.core.controller.interceptors.base.ExchangeContext;
import com.selveto.hyperterminal.core.controller.interceptors.base.ExchangeInterceptor;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.exchange.CaspExchange;
import com.selveto.hyperterminal.data.exchange.CaspExchangeDao;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.RejectReason1Code;

import timber.log.Timber;

public class UpdateChooseResultInterceptor extends ExchangeInterceptor{
    @Override
    protected boolean needIntercept() {
        return true;
    }

    @Override
    protected void doIntercept() {
        // Without a chosen target, the request is rejected with UNPR and nothing is written.
        if (context.chooseTargetResult == null) {
            onReject(RejectReason1Code.UNPR, "not able to select a target!");
            return;
        }

        // A null sn never equals the device identifier, so it is treated as a remote node.
        if (DeviceIdentifierUtils.getIdentifier().equals(context.chooseTargetResult.sn)) {
            // 本地节点
            context.relayMode = ExchangeContext.RELAY_MODE_LOCAL;
        } else {
            // 远程节点
            context.relayMode = ExchangeContext.RELAY_MODE_REMOTE;
        }
        // These fields copy the target onto the record so they are persisted by the update below.
        context.exchange.serviceId = context.chooseTargetResult.serviceId;
        context.exchange.packageName = context.chooseTargetResult.packageName;
        context.exchange.relayTarget = context.chooseTargetResult.sn;
        context.exchange.remoteAddress = context.chooseTargetResult.remoteAddress;
        context.exchange.remoteAddressType = context.chooseTargetResult.remoteAddressType;
        context.exchangeRequest.serviceId = context.chooseTargetResult.serviceId;
        context.exchangeRequest.packageName = context.chooseTargetResult.packageName;
        // Setting the recipient to the chosen node's sn addresses the request to that node.
        context.exchangeRequest.recipientPartyId = context.chooseTargetResult.sn;
        // A local target keeps whatever status it had before, for example initiating from
        // SaveExchangeInterceptor.
        if (!DeviceIdentifierUtils.getIdentifier().equals(context.chooseTargetResult.sn)) {
            // 需要中转
            context.exchange.status = CaspExchange.EXCHANGE_STATUS_RELAYED;
        }
        CaspExchangeDao exchangeDao = HyperTerminalDatabase.getInstance().caspExchangeDao();
        // One update persists both the target fields and any relayed status.
        exchangeDao.update(context.exchange);

        Timber.i("-----------chooseTargetResult: %s", GsonUtils.toJson(context.chooseTargetResult));
    }
}
