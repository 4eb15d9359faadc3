/*
 * Sends channel replies back to the app that made a data-bridge request, through its listener,
 * under the original message id.
 */
package com.selveto.hyperterminal.transport.wan.databridge;

import android.os.RemoteException;

import com.selveto.hyperterminal.transport.base.BaseChannelRespSender;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.retailersdk.bridge.IDataBridgeListener;

/**
 * wan响应发送方
 *
 */
public class WanRespSender extends BaseChannelRespSender.BlockAfterEnd {
    private final String messageID;
    /**
     * Not final because it is cleared once the final reply has been sent.
     */
    private IDataBridgeListener listener;

    public WanRespSender(String messageID, IDataBridgeListener listener) {
        this.messageID = messageID;
        this.listener = listener;
    }

    @Override
    protected boolean doSendResp(ChannelDataType type, String responseData, byte[] raw, boolean end) {
        if (responseData != null) {
            int code = end ? DataBridgeConstant.ResultCode.SUCCESS : DataBridgeConstant.ResultCode.PROCESSING;
            String msg = end ? DataBridgeConstant.StatusMessage.SUCCESS : "Processing";
            try {
                listener.onResult(messageID, code, msg, responseData);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        if (end) {
            listener = null;
        }
        return true;
    }

}
