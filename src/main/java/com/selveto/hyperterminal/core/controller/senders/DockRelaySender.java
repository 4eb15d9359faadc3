/*
 * Packs the request's JSON into a CASP request frame and writes it to the dock link. It returns
 * true once write returns without throwing and waits for no reply; when a remote address is set,
 * send returns false.
 */
package com.selveto.hyperterminal.core.controller.senders;

import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.dock.DockCommunicateManager;
import com.selveto.hyperterminal.transport.utils.CommandStreamParser;

public class DockRelaySender extends BaseRelaySender {
    CommandStreamParser encoder = new CommandStreamParser(null);
    @Override
    protected boolean doSend() throws Exception {

        DockCommunicateManager.getInstance().write(encoder.pack(ChannelDataType.CASP_REQ,exchangeRequest.toJSONSting()));

        return true;
    }

    @Override
    public Channel getChannel() {
        return Channel.DOCK;
    }
}
