/*
 * Checks every request before it is processed and stops at the first failure by calling a reject
 * method and returning. Checks run in order: a missing request bean and a protocol version other
 * than "5.0" or "1.0.01" reject with PARS, and an earlier stored exchange with the same header
 * under a different requestId rejects with DPMG. For local channels, the requested service must
 * also exist on the recipient terminal. needIntercept returns true, so this check runs for every
 * request.
 */
package com.selveto.hyperterminal.core.controller.interceptors;

import android.text.TextUtils;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.selveto.hyperterminal.core.controller.interceptors.base.ExchangeInterceptor;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.exchange.CaspExchange;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.nexo.scap.casp.msgdef.base.BaseSaleToPOIV02;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ContentType2Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.RejectReason1Code;
import com.selveto.nexo.scap.hyperterminal.core.R;

import java.util.List;

import timber.log.Timber;

/**
 * 需要进行以下验证：
 * 1、版本是否正确
 * 2、重复性检查——容错
 * 3、本地服务是否存在
 */
public class PreProcessInterceptor extends ExchangeInterceptor {

    @Override
    protected void doIntercept() {
        // 1. version check
        if (context.exchangeRequest == null) {
            Timber.e("failed to extract bean from body: %s", context.requestId);
            onReject(RejectReason1Code.PARS, R.string.reject_extract_bean_failed);
            return;
        }

        // For example, protocolVersion "1.0.00" or null fails both comparisons and is rejected
        // with an empty reason text.
        if (!"5.0".equals(context.exchangeRequest.protocolVersion)
                && !"1.0.01".equals(context.exchangeRequest.protocolVersion)) {
            Timber.e("protocol version incorrect: %s, %s", context.requestId, context.exchangeRequest.protocolVersion);
            onReject(RejectReason1Code.PARS, "");
            return;
        }

        // 2. duplicate check
        List<CaspExchange> caspExchanges =
                HyperTerminalDatabase.getInstance().caspExchangeDao()
                        .queryExchangeByHeaderInfo(
                                context.exchangeRequest.exchangeIdentification,
                                context.exchangeRequest.initiatingPartyId,
                                TimeUtils.date2Millis(context.exchangeRequest.creationDateTime.date)
                        );
        // Rows are matched on exchange identification, initiating party and creation time in
        // milliseconds. A row whose requestId equals the current one is this request's own record,
        // and only another requestId counts as a duplicate.
        if (isDuplicateRequest(caspExchanges)) {
            Timber.e("find duplicate request!");
            onReject(RejectReason1Code.DPMG, "");
            return;
        }

        // 3. local service check
        String serviceType = context.exchangeRequest.serviceType;
        // Only requests arriving over AIDL, DIRECT or LOCAL are checked, and PassThrough and
        // Unattended service types skip the check.
        if (isLocalInvoked()
                && !"PassThrough".equals(serviceType)
                && !"Unattended".equals(serviceType)) {
            String serviceId = context.exchangeRequest.serviceId;
            String sn = context.exchangeRequest.recipientPartyId; //hyperTerminal的sn
            Timber.d("serviceId" + serviceId + " sn " + sn + " serviceType " + serviceType);
            // serviceId、sn 都不为空，对服务进行精确匹配
            if (!TextUtils.isEmpty(serviceId)
                    && !TextUtils.isEmpty(sn)
                    && HyperTerminalDatabase.getInstance().terminalServiceDao().getAccurateService(sn, serviceType, serviceId) == null) {
                // With both serviceId and sn present, the exact lookup must find the service,
                // otherwise the request is rejected with code -101.
                onServiceReject(-101, "Service not supported!");
                return;
            }
            // serviceId为空，sn不为空
            if (TextUtils.isEmpty(serviceId) && !TextUtils.isEmpty(sn)) {
                // Without a serviceId, any available service of this type on the terminal sn
                // qualifies; the empty serviceId is passed through unchanged.
                List<TerminalService> serviceList =
                        HyperTerminalDatabase.getInstance().terminalServiceDao().getServiceInAvailableTerminalBySn(sn, serviceType, serviceId);
                if (CollectionUtils.isEmpty(serviceList)) {
                    onServiceReject(-101, "Service not supported!");
                    return;
                }
                // Several candidates are rejected with -102 only when the initiator differs from
                // the recipient. For example, two services of the same type with initiatingPartyId
                // equal to recipientPartyId pass this check.
                if (serviceList.size() > 1
                        && !context.exchangeRequest.initiatingPartyId.equals(context.exchangeRequest.recipientPartyId))
                {
                    onServiceReject(-102, "Multiple services of the same type exist without specifying ServiceId!");
                    return;
                }
            }
        }
    }

    private boolean isLocalInvoked() {
        boolean isLocalInvoked = context.channel == Channel.AIDL || context.channel == Channel.DIRECT || context.channel == Channel.LOCAL;
        Timber.i("isLocalInvoked: %s", isLocalInvoked);
        return isLocalInvoked;
    }

    /**
     * False for a null or empty list; otherwise true when any row carries a requestId different
     * from the current request's.
     */
    private boolean isDuplicateRequest(List<CaspExchange> caspExchanges) {
        return !CollectionUtils.isEmpty(caspExchanges)
                && caspExchanges.stream()
                .anyMatch(caspExchange -> !ObjectUtils.equals(caspExchange.requestId, context.requestId));
    }

    /**
     * Inspects the content type of the security trailer, if present.
     */
    private void checkAndProcessSecurityTrailer(BaseSaleToPOIV02 bean) {
        if (bean.securityTrailer != null) {
            ContentType2Code contentType = bean.securityTrailer.contentType;
            if (ContentType2Code.TEXT_PLAIN == contentType) {
            } else if (ContentType2Code.DATA == contentType) {
            }
        }
    }

    @Override
    protected boolean needIntercept() {
        return true;
    }
}
