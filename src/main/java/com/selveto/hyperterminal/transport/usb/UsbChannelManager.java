/*
 * Ties the USB channel to its enable setting and switches USB communication on or off through the
 * shared UsbCommunicationManager singleton.
 */
package com.selveto.hyperterminal.transport.usb;

import com.selveto.hiservices.base.ConnectionMethod;
import com.selveto.hyperterminal.data.setting.items.base.BaseBooleanSettingItem;
import com.selveto.hyperterminal.transport.base.BaseChannelManager;
import com.selveto.hyperterminal.transport.common.TransportSettings;

import timber.log.Timber;

public class UsbChannelManager extends BaseChannelManager {

    @Override
    public BaseBooleanSettingItem getBondSettingItem() {
        return TransportSettings.usbTransportEnable();
    }

    @Override
    public void enableChannel() {
        String methods = TransportSettings.connectionMethod().get();
        // Enables only when no connection method is stored or the stored string contains the USB
        // enum name as a substring, so any value with "USB" anywhere in it qualifies.
        if (null==methods || methods.contains(ConnectionMethod.USB.name()))
        UsbCommunicationManager.getInstance().enableCommunicate();
    }

    @Override
    public void disableChannel() {
        Timber.v("--------------------->disableChannel");
        // Disabling is unconditional and ignores the stored connection method.
        UsbCommunicationManager.getInstance().disableCommunicate();
    }
}
