/*
 * Sends to a service by its id, and optionally to one terminal by sn.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.destinations;

import com.selveto.nexo.scap.retailer.sdk.framework.Destination;

/**
 * <p>
 * 1.用于增加RecipientTerminalPartyId的逻辑
 * 2.用于无类型定制服务
 * <p>
 */
public class ServiceDestination extends Destination
{
    private final String serviceId;
    private String sn;

    /**
     * With this constructor sn stays null, so doApply sets recipientPartyId to null.
     */
    ServiceDestination(String serviceId)
    {
        this.serviceId = serviceId;
    }

    ServiceDestination(String serviceId, String sn)
    {
        this.serviceId = serviceId;
        this.sn = sn;
    }

    @Override
    public void doApply()
    {
        // serviceId and sn are written together on every apply.
        recipientParty.serviceId = serviceId;
        recipientParty.recipientPartyId = sn;
    }

    @Override
    public boolean isComposable()
    {
        return false;
    }
}
