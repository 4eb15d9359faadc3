/*
 * Sends one part of a response back over serial. In pass-through mode, decided by the same setting
 * and remembered-service test as UartCommunicateManager.onReadResult, it writes the raw bytes.
 * Otherwise it frames the data type and string with its own parser. The final part clears the
 * manager's isDataSending flag, and the method returns true whatever the write outcome.
 */
package com.selveto.hyperterminal.transport.serial;

import android.text.TextUtils;

import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.transport.base.BaseChannelRespSender;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.utils.CommandStreamParser;
import com.selveto.nexo.base.utils.NullUtils;

public class UartRespSender extends BaseChannelRespSender {

    /**
     * Used only for pack; its message callback does nothing, since this parser never decodes
     * input.
     */
    private CommandStreamParser encoder = new CommandStreamParser((channelDataType, deviceId, data) -> {
    });

    @Override
    protected boolean doSendResp(ChannelDataType channelDataType, String resultStr, byte[] resultBytes, boolean isEnd) {
        String serviceType = NullUtils.nullSafeGet(() ->
                        HyperTerminalDatabase.getInstance().rememberServiceDao()
                                .getRememberServiceByServiceType("PassThrough").serviceType
                , "");
        if (TransportSettings.passThroughEnable().get() && !TextUtils.isEmpty(serviceType)
                && !"HiPOS".equals(serviceType)) {
            UartCommunicateManager.getInstance().write(resultBytes);
        } else {
            UartCommunicateManager.getInstance().write(encoder.pack(channelDataType, resultStr));
        }
        if (isEnd) {
            UartCommunicateManager.getInstance().isDataSending = false;
        }
        return true;
    }
}
