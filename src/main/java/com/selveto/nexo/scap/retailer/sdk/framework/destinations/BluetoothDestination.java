/*
 * Sends to a device by its Bluetooth MAC. The address is set in the constructor and written out in
 * doApply.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.destinations;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.DeviceAccessTypeCode;
import com.selveto.nexo.scap.retailer.sdk.framework.Destination;

public class BluetoothDestination extends Destination
{
    private final String mac;

    BluetoothDestination(String mac)
    {
        this.mac = mac;
    }

    @Override
    protected void doApply()
    {
        // Both the address and its type must be set. The type is the enum name of BLUETOOTH_MAC.
        recipientParty.remoteAccessAddress = mac;
        recipientParty.remoteAccessType = DeviceAccessTypeCode.BLUETOOTH_MAC.name();
    }
}
