/*
 * Sends channel replies back to the dock port. When pass-through is active (setting on, and a
 * remembered PassThrough service type that is non-empty and not "HiPOS"), the raw result bytes are
 * written as they are. Otherwise the result string is framed by a CommandStreamParser before
 * writing.
 */
package com.selveto.hyperterminal.transport.wireless_dock;

import android.text.TextUtils;

import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.transport.base.BaseChannelRespSender;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.utils.CommandStreamParser;
import com.selveto.nexo.base.utils.NullUtils;

public class WirelessDockRespSender extends BaseChannelRespSender {
    /**
     * Only pack is used here, so this parser's packet callback does nothing.
     */
    private CommandStreamParser encoder = new CommandStreamParser((channelDataType, sn, data) -> {
    });

    @Override
    protected boolean doSendResp(ChannelDataType dataType, String resultString, byte[] resultBytes, boolean endFlag) {

        // 透传时，直接转发结果
        String serviceType = NullUtils.nullSafeGet(() -> HyperTerminalDatabase.getInstance().rememberServiceDao().getRememberServiceByServiceType("PassThrough").serviceType, "");
        // 若透传通道已打开，并且透传服务非HiPOS，则优先数据透传
        if (TransportSettings.passThroughEnable().get() && !TextUtils.isEmpty(serviceType)
                && !"HiPOS".equals(serviceType)) {
            WirelessDockCommunicateManager.getInstance().write(resultBytes);
            return true;
        }
        byte[] packData = encoder.pack(dataType, resultString);
        WirelessDockCommunicateManager.getInstance().write(packData);
        // Reports success whatever happens to the write, because write swallows DockException and
        // returns nothing.
        return true;
    }
}
