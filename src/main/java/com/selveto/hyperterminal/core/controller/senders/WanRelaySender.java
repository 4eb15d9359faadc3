package com.selveto.hyperterminal.core.controller.senders;

import com.selveto.hyperterminal.transport.MessageRouter;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.wan.WanChannelManager;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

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
        // Negative statuses are the local push failures; a final status (above 2, as the poll
        // reads it, e.g. the reader offline) means the push was not taken either.
        WanChannelManager.getInstance().initiateTransactionRequest(reqWrapper, target.sn, pushResult -> {
            isSuccess.set(pushResult.status > 0 && pushResult.status <= 2);
            latch.countDown();
        });
        latch.await();
        if (isSuccess.get()) {
            // Every poll result comes back; only one carrying the reader's answer is routed.
            WanChannelManager.getInstance().inquiryTransactionResult(reqWrapper.getHeader().exchangeIdentification, result -> {
                if (result.responsePayload != null) {
                    MessageRouter.getInstance().routeCaspResponse(getChannel(), convertWrapperToExchangeResult(DocumentWrapper.fromString(result.responsePayload), reqWrapper));
                }
            });
        }
        return isSuccess.get();
    }

    @Override
    public Channel getChannel() {
        return Channel.WAN;
    }

}
