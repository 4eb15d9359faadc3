/*
 * Connects the wireless dock to the shared channel framework. Its bond setting is the wireless
 * dock transport enable flag. Enabling and disabling are passed to the
 * WirelessDockCommunicateManager singleton, which returns at once on devices without dock support
 * and otherwise queues the work.
 */
package com.selveto.hyperterminal.transport.wireless_dock;

import com.selveto.hyperterminal.data.setting.items.base.BaseBooleanSettingItem;
import com.selveto.hyperterminal.transport.base.BaseChannelManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;

public class WirelessDockChannelManager extends BaseChannelManager {

    public WirelessDockChannelManager() {

    }

    @Override
    public BaseBooleanSettingItem getBondSettingItem() {
        return TransportSettings.wirelessDockTransportEnable();
    }

    @Override
    public void enableChannel() {
        WirelessDockCommunicateManager.getInstance().enableChannel();
    }

    @Override
    public void disableChannel() {
        WirelessDockCommunicateManager.getInstance().disableChannel();
    }
}
