/*
 * Sends to a terminal by sn, restricted to one service type.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.destinations;

import com.selveto.nexo.scap.retailer.sdk.framework.Destination;

/**
 * <p>
 * 1.   用于增加recipientTerminalPartyId的定制化服务类型
 * <p>
 */
public class ScopedTypeOnDestination extends Destination
{
    private final String sn;

    ScopedTypeOnDestination(String sn, String serviceType)
    {
        this.sn = sn;
        // serviceType is a field inherited from Destination. It is set here and copied out in
        // doApply.
        this.serviceType = serviceType;
    }

    @Override
    public void doApply()
    {
        recipientParty.recipientPartyId = sn;
        recipientParty.serviceType = serviceType;
    }

    /**
     * Returns false, the same as ServiceDestination.
     */
    @Override
    public boolean isComposable()
    {
        return false;
    }
}
