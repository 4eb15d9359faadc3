/*
 * Sends channel replies back over the dock serial port. It uses the same pass-through test as the
 * receive path, so each reply is sent in the same form as its request arrived in.
 */
package com.selveto.hyperterminal.transport.dock;

import android.text.TextUtils;

import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.transport.base.BaseChannelRespSender;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.utils.CommandStreamParser;
import com.selveto.nexo.base.utils.NullUtils;

public class DockRespSender extends BaseChannelRespSender {
    /**
     * The parser is used here only to pack outgoing frames, so its receive callback does nothing.
     */
    private CommandStreamParser encoder = new CommandStreamParser((packageType, deviceId, resultString) -> {});

    @Override
    protected boolean doSendResp(ChannelDataType packageType, String resultString, byte[] resultBytes, boolean connectClosed) {
        String serviceType = NullUtils.<String>nullSafeGet(() ->
                HyperTerminalDatabase.getInstance().rememberServiceDao().getRememberServiceByServiceType("PassThrough").serviceType, "");
        // In pass-through mode the reply's raw bytes are written unchanged. Otherwise the result
        // string is framed by pack, using the package type.
        if (TransportSettings.passThroughEnable().get() && !TextUtils.isEmpty(serviceType) && !"HiPOS".equals(serviceType)) {
            DockCommunicateManager.getInstance().write(resultBytes);
        } else {
            byte[] data = encoder.pack(packageType, resultString);
            DockCommunicateManager.getInstance().write(data);
        }

        // The return does not depend on write, because write only prints serial errors and does
        // not pass them on.
        return true;
    }
}
