/*
 * Writes the request's JSON, packed as a CASP request frame, to the serial port manager and
 * returns true once write returns without throwing; it waits for no reply. Because no
 * remote-address path is overridden, send returns false when remoteAddress is set.
 */
package com.selveto.hyperterminal.core.controller.senders;

import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.serial.UartCommunicateManager;
import com.selveto.hyperterminal.transport.utils.CommandStreamParser;

import java.util.concurrent.atomic.AtomicReference;

import timber.log.Timber;

public class UartRelaySender extends BaseRelaySender {
    CommandStreamParser encoder = new CommandStreamParser(null);

    @Override
    protected boolean doSend() throws Exception {
        Timber.d("-----------------------SerailRelaySender");

        UartCommunicateManager.getInstance().write(encoder.pack(ChannelDataType.CASP_REQ, exchangeRequest.toJSONSting()));

        new AtomicReference<>();

        return true;
    }

    @Override
    public Channel getChannel() {
        return Channel.SERIAL_PORT;
    }
}
