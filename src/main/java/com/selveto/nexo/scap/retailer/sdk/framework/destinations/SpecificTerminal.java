/*
 * Sends to a terminal named by an identifier passed in by the caller.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.destinations;

import com.selveto.nexo.scap.retailer.sdk.framework.Destination;

public class SpecificTerminal extends Destination
{
    private final String identifier;

    SpecificTerminal(String identifier)
    {
        this.identifier = identifier;
    }

    @Override
    protected void doApply()
    {
        // Unlike CurrentTerminal, the id is fixed when the object is built.
        recipientParty.recipientPartyId = identifier;
    }
}
