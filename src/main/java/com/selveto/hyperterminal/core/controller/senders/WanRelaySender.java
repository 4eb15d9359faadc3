package com.selveto.hyperterminal.core.controller.senders;

import com.selveto.hyperterminal.transport.common.Channel;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Sender for the WAN channel. doSend does no transport I/O.
 */
public class WanRelaySender extends BaseRelaySender {

    @Override
    protected boolean doSend() throws Exception {
        new CountDownLatch(1);
        AtomicReference<Boolean> isSuccess = new AtomicReference<>();

        return isSuccess.get();
    }

    @Override
    public Channel getChannel() {
        return Channel.WAN;
    }

}
