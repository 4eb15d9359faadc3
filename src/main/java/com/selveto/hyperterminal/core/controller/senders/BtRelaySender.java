/*
 * Relays the request as JSON, tagged as a CASP request, over Bluetooth SPP to either the target's
 * address or the explicit remote address; success is whatever the SPP manager's sendData reports.
 */
package com.selveto.hyperterminal.core.controller.senders;

import com.selveto.hyperterminal.transport.bt.spp.BluetoothSPPManager;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.ChannelDataType;

public class BtRelaySender extends BaseRelaySender {

    @Override
    protected boolean doSend() throws Exception {

        return BluetoothSPPManager.getInstance().sendData(target.address, ChannelDataType.CASP_REQ, exchangeRequest.toJSONSting());
    }

    @Override
    protected boolean doSendToRemoteAddress() {
        return BluetoothSPPManager.getInstance().sendData(remoteAddress, ChannelDataType.CASP_REQ, exchangeRequest.toJSONSting());
    }

    @Override
    public Channel getChannel() {
        return Channel.BT;
    }

}
