/*
 * Sends replies to messages received over SPP back to the peer they came from, using the target
 * string and the manager's sendData(), which connects first if needed.
 */
package com.selveto.hyperterminal.transport.bt.spp;

import com.selveto.hyperterminal.transport.base.BaseChannelRespSender;
import com.selveto.hyperterminal.transport.common.ChannelDataType;

public class BtSppRespSender extends BaseChannelRespSender {
    private final String target;


    public BtSppRespSender(String target) {
        this.target = target;
    }

    @Override
    protected boolean doSendResp(ChannelDataType dataType, String resultString, byte[] resultBytes, boolean callReact) {
        return BluetoothSPPManager.getInstance().sendData(target, dataType, resultString);
    }
}
