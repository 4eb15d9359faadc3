/*
 * Handles "Abort" requests by routing them to wherever the exchange they cancel was sent. It reads
 * the AbortParam and looks up the original stored exchange, by exchange id or else by transaction
 * reference. It copies that exchange's service id, package name, remote address and relay target
 * into the current request. It then marks the original as aborted, saves both records and sets
 * chooseTargetResult and relayMode. Setting these two makes the needIntercept checks of
 * ChooseTargetManuallyInterceptor and DetermineRelayModeInterceptor return false. When there is
 * nothing usable to abort, it sets processFinished instead and returns early.
 */
package com.selveto.hyperterminal.core.controller.interceptors;

import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hyperterminal.core.choosetarget.ChooseTargetResult;
import com.selveto.hyperterminal.core.controller.interceptors.base.ExchangeInterceptor;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.exchange.CaspExchange;
import com.selveto.hyperterminal.data.service.ServiceCategoryUtils;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort.AbortParam;

import timber.log.Timber;

public class AbortRequestInterceptor extends ExchangeInterceptor {

    @Override
    protected void doIntercept() {

        // Setting processFinished and returning is how every dead end in this method stops
        // handling of the request.
        if (context.exchangeRequest == null) {
            Timber.e("[%s] exchangeRequest is null!", context.requestId);
            context.processFinished = true;
            return;
        }

        AbortParam abortParam = null;
        if (context.exchangeRequest.getRequest() != null) {
            // A request object of another type is logged and ends processing, rather than letting
            // the exception escape.
            try {
                abortParam = (AbortParam) context.exchangeRequest.getRequest();
            } catch (ClassCastException e) {
                Timber.e("[%s] request is not AbortParam: %s", context.requestId, e.getMessage());
                context.processFinished = true;
                return;
            }
        }
        if (abortParam == null) {
            Timber.e("[%s] request is null!", context.requestId);
            context.processFinished = true;
            return;
        }
        String oriExchangeIdentification = abortParam.getOrgExchangeIdentification();
        String oriTransactionReference = abortParam.getOrgTransactionReference();
        Timber.d("[%s] serviceContent is SSAB, oriExchangeIdentification: %s", context.requestId, oriExchangeIdentification);

        // Both references are null-checked but not empty-checked, so an empty string still goes on
        // to the lookup.
        if (oriExchangeIdentification == null && oriTransactionReference == null) {
            Timber.i("[%s]oriExchangeIdentification not exists!", context.requestId);
            context.processFinished = true;
            return;
        }

        CaspExchange oriCaspExchange;
        // When both references are present, the exchange id is used and the transaction reference
        // is ignored.
        if (oriExchangeIdentification != null) {
            oriCaspExchange = HyperTerminalDatabase.getInstance().caspExchangeDao().queryLatestExchangeByExchangeId(oriExchangeIdentification);
        } else {
            //如果没有提供的originExchangeIdentification，就用originTransactionReference来找
            oriCaspExchange = HyperTerminalDatabase.getInstance().caspExchangeDao().queryLatestExchangeByTransactionReference(oriTransactionReference);
        }

        if (oriCaspExchange == null) {
            Timber.i("[%s]cannot find origin request, failed to abort!", context.requestId);
            context.processFinished = true;
            return;
        }

        //如果原金融请求已经完成，结束处理。
        if (CaspExchange.isFinalStatus(oriCaspExchange.status) && "FINANCIAL".equals(ServiceCategoryUtils.getServiceCategory(oriCaspExchange.serviceType))) {
            // Stopping needs both a final status and the FINANCIAL category. A non-financial
            // original in a final status still gets the abort routed to it.
            context.processFinished = true;
            Timber.i("[%s]origin request is finished!", context.requestId);
            return;
        }

        // The original stored no destination at all, so there is nothing to copy. Processing ends
        // only when no remote target is known from the chosen target or the remembered IP or
        // Bluetooth settings, and the request did not arrive over a local channel. In every other
        // case the method returns with processFinished still false, and the request goes on
        // without the original's routing.
        if (StringUtils.isEmpty(oriCaspExchange.serviceId) && StringUtils.isEmpty(oriCaspExchange.packageName) && StringUtils.isEmpty(oriCaspExchange.remoteAddress)) {
            boolean isRemoteDevice = false;
            if (NullUtils.nullSafeGet(() -> context.chooseTargetResult.remoteAddress) != null) {
                isRemoteDevice = true;
            } else if (NullUtils.nullSafeGet(() -> context.chooseTargetResult.remoteAddress, null) != null) {
                isRemoteDevice = true;
            }

            if (!isRemoteDevice) {
                //判断是否存在记忆服务地址
                String rememberAddressBluetoothIp = DatabaseManager.getInstance().settingDao().getValue("REMEMBER_ADDRESS_IP");
                String rememberAddressBluetoothMac = DatabaseManager.getInstance().settingDao().getValue("REMEMBER_ADDRESS_BLUETOOTH");
                isRemoteDevice = !TextUtils.isEmpty(rememberAddressBluetoothIp) || !TextUtils.isEmpty(rememberAddressBluetoothMac);
            }
            if (!isRemoteDevice) {
                if (!isLocalInvoked()) {
                    context.processFinished = true;
                }
            }
            Timber.i("[%s]origin request does not save the destination!", context.requestId);
            return;
        }

        //使用原暂停请求的服务信息。
        context.exchangeRequest.orgServiceId = oriCaspExchange.serviceId;
        context.exchangeRequest.orgPackageName = oriCaspExchange.packageName;
        context.exchangeRequest.packageName = oriCaspExchange.packageName;
        context.exchangeRequest.serviceId = oriCaspExchange.serviceId;
        // An address already present on the abort request takes priority. The address type is
        // copied only together with the address, so the two stay consistent.
        if (TextUtils.isEmpty(context.exchangeRequest.remoteAccessAddress)) {
            context.exchangeRequest.remoteAccessAddress = oriCaspExchange.remoteAddress;
            context.exchangeRequest.remoteAccessType = oriCaspExchange.remoteAddressType;
        }
        // The recipient always becomes the original's relay target. The relay branch also copies
        // it onto the current exchange record, which is saved just below.
        context.exchangeRequest.recipientPartyId = oriCaspExchange.relayTarget;
        //中继情况，保持中继目标。
        if (oriCaspExchange.status == CaspExchange.EXCHANGE_STATUS_PREPARE_RELAY || oriCaspExchange.status == CaspExchange.EXCHANGE_STATUS_RELAYED) {
            Timber.d("[%s] original exchange status is relay related, relay current request", context.requestId);
            context.exchange.relayTarget = oriCaspExchange.relayTarget;
            context.exchangeRequest.recipientPartyId = oriCaspExchange.relayTarget;
        } else {
            Timber.d("[%s] original exchange status is not relay related, process current request locally", context.requestId);
        }
        //修改原请求被暂停的状态
        oriCaspExchange.isAborted = CaspExchange.EXCHANGE_ABORTED;

        // The current exchange is saved first so a changed relayTarget is stored. The original is
        // then saved with isAborted set.
        HyperTerminalDatabase.getInstance().caspExchangeDao().update(context.exchange);
        HyperTerminalDatabase.getInstance().caspExchangeDao().update(oriCaspExchange);
        // Built from the request after the routing fields were copied, so it points at the
        // original's destination.
        context.chooseTargetResult = new ChooseTargetResult(context.exchangeRequest);
        // Example: if the original was relayed to this device's own identifier, the abort is
        // processed here (mode 1); if it went to another terminal's identifier, it is relayed
        // there (mode 2).
        if (oriCaspExchange.relayTarget.equals(DeviceIdentifierUtils.getIdentifier())) {
            context.relayMode = 1;
        } else {
            context.relayMode = 2;
        }
    }

    @Override
    protected boolean needIntercept() {
        // Matches on the exact label "Abort", the one ServiceTypeExtractor gives the SSAB code.
        return "Abort".equals(NullUtils.nullSafeGet(() -> context.exchangeRequest.serviceType));
    }

    /**
     * AIDL, DIRECT and LOCAL count as local; any other channel, such as a remote transport, does
     * not.
     */
    private boolean isLocalInvoked() {
        boolean isLocalInvoked = context.channel == Channel.AIDL || context.channel == Channel.DIRECT || context.channel == Channel.LOCAL;
        Timber.i("isLocalInvoked: %s", isLocalInvoked);
        return isLocalInvoked;
    }
}
