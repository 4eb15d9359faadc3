/*
 * Packs the request's JSON into a CASP request frame and writes it to the wireless dock link. It
 * returns true once write returns without throwing and waits for no reply; when remoteAddress is
 * set, send returns false.
 */
package com.selveto.hyperterminal.core.controller.senders;

import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.utils.CommandStreamParser;
import com.selveto.hyperterminal.transport.wireless_dock.WirelessDockCommunicateManager;

public class WirelessDockRelaySender  extends BaseRelaySender {
    CommandStreamParser encoder = new CommandStreamParser(null);
    @Override
    protected boolean doSend() throws Exception {

        WirelessDockCommunicateManager.getInstance().write(encoder.pack(ChannelDataType.CASP_REQ,exchangeRequest.toJSONSting()));

        return true;
    }

    @Override
    public Channel getChannel() {
        return Channel.WIRELESS_DOCK;
    }
}
