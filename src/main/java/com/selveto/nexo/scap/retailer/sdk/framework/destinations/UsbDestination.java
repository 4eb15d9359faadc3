/*
 * A Destination subtype built inside the package from a single port string.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.destinations;

import com.selveto.nexo.scap.retailer.sdk.framework.Destination;

public class UsbDestination extends Destination
{
    /**
     * Set once, at construction.
     */
    private final String port;

    UsbDestination(String port)
    {
        this.port = port;
    }

    @Override
    protected void doApply()
    {

    }
}
