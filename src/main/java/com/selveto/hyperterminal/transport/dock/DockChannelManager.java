/*
 * Binds the dock transport to its on/off setting and passes enable and disable requests to the
 * shared DockCommunicateManager. That manager queues the requests and runs them in the order they
 * arrive.
 */
package com.selveto.hyperterminal.transport.dock;

import com.selveto.hyperterminal.data.setting.items.base.BaseBooleanSettingItem;
import com.selveto.hyperterminal.transport.base.BaseChannelManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;

public class DockChannelManager extends BaseChannelManager {
    @Override
    public BaseBooleanSettingItem getBondSettingItem() {
        return TransportSettings.dockTransportEnable();
    }

    @Override
    public void enableChannel() {
        DockCommunicateManager.getInstance().enableChannel();
    }

    @Override
    public void disableChannel() {
        DockCommunicateManager.getInstance().disableChannel();
    }
}
