/*
 * Sends to a terminal over the network, using an IP address and a port.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.destinations;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.DeviceAccessTypeCode;
import com.selveto.nexo.scap.retailer.sdk.framework.Destination;

public class TcpDestination extends Destination
{
    private final String ip;
    private final String port;

    TcpDestination(String ip, String port)
    {
        this.ip = ip;
        this.port = port;
    }

    @Override
    public void doApply()
    {
        recipientParty.remoteAccessAddress = ip + ":" + port;
        recipientParty.remoteAccessType = DeviceAccessTypeCode.INTERNET_ADDRESS.name();
    }
}
