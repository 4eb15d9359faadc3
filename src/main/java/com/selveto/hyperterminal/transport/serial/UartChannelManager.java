/*
 * Ties the serial transport to its enable setting and forwards enable and disable calls to the
 * shared UartCommunicateManager instance.
 */
package com.selveto.hyperterminal.transport.serial;

import com.selveto.hyperterminal.data.setting.items.base.BaseBooleanSettingItem;
import com.selveto.hyperterminal.transport.base.BaseChannelManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;

public class UartChannelManager extends BaseChannelManager {

    @Override
    public BaseBooleanSettingItem getBondSettingItem() {
        return TransportSettings.serialTransportEnable();
    }

    @Override
    public void enableChannel() {
        UartCommunicateManager.getInstance().enableChannel();
    }

    @Override
    public void disableChannel() {
        UartCommunicateManager.getInstance().disableChannel();
    }
}
