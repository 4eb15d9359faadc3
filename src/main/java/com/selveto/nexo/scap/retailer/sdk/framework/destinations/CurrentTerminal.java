/*
 * Sends to the device the code runs on.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.destinations;

import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.retailer.sdk.framework.Destination;

public class CurrentTerminal extends Destination
{
    CurrentTerminal()
    {
    }

    @Override
    public void doApply()
    {
        // The identifier is read when doApply runs, not when the object is built.
        recipientParty.recipientPartyId = DeviceIdentifierUtils.getIdentifier();
    }
}
