package com.selveto.hyperterminal.core.controller.senders;

import com.selveto.hyperterminal.transport.MessageRouter;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.wan.WanChannelManager;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.retailer.sdk.framework.BeanMapperFactory;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BeanFunctionMapping;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

/**
 * Sender for the WAN channel. The request is pushed as XML through the payment server to the
 * reader target.sn; the server is then polled until the reader's answer is there, which is routed
 * back like a LAN reply.
 */
public class WanRelaySender extends BaseRelaySender {

    @Override
    protected boolean doSend() throws Exception {
        reqWrapper = convertToRequestWrapper(exchangeRequest);
        CountDownLatch latch = new CountDownLatch(1);
        AtomicReference<Boolean> isSuccess = new AtomicReference<>();
        // Negative statuses are the local push failures; any server status means it was taken.
        WanChannelManager.getInstance().initiateTransactionRequest(reqWrapper, target.sn, pushResult -> {
            isSuccess.set(pushResult.status > 0);
            latch.countDown();
        });
        latch.await();
        if (isSuccess.get()) {
            // Every poll result comes back; only one carrying the reader's answer is routed.
            WanChannelManager.getInstance().inquiryTransactionResult(reqWrapper.getHeader().exchangeIdentification, result -> {
                if (result.responsePayload != null) {
                    MessageRouter.getInstance().routeCaspResponse(getChannel(), convertWrapperToExchangeResult(DocumentWrapper.fromString(result.responsePayload)));
                }
            });
        }
        return isSuccess.get();
    }

    private ExchangeResult<?> convertWrapperToExchangeResult(DocumentWrapper respWrapper) {
        ExchangeResult<BaseRetailerResult> exchangeResult = new ExchangeResult<>(exchangeRequest);
        exchangeResult.traceDateTimeOut = new ISODateTime();
        exchangeResult.endFlag = DocumentWrapper.getEndFlag(respWrapper);
        try {
            exchangeResult.setResponse(BeanMapperFactory.getResultBeanMapper(BeanFunctionMapping.getResultClassByServiceType(exchangeRequest.serviceType))
                    .wrapper2Result(respWrapper, reqWrapper));
        } catch (Exception e) {
            Timber.e(e, "Failed to convert wrapper to ExchangeResult");
        }
        return exchangeResult;
    }

    @Override
    public Channel getChannel() {
        return Channel.WAN;
    }

}
