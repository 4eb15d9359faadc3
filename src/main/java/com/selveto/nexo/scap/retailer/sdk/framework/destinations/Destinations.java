/*
 * Public factories for Destination subtypes. Their constructors are package-private, so code
 * outside this package builds targets through these methods.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.destinations;

import com.selveto.nexo.scap.retailer.sdk.framework.Destination;

public class Destinations
{
    public static Destination currentTerminal()
    {
        return new CurrentTerminal();
    }

    public static Destination terminal(String identifier)
    {
        return new SpecificTerminal(identifier);
    }

    public static Destination serviceDestination(String serviceId, String sn)
    {
        return new ServiceDestination(serviceId, sn);
    }

    /**
     * The order of arguments is swapped here: (serviceType, sn) becomes the constructor's (sn,
     * serviceType). Take care when adding parameters.
     */
    public static Destination terminalTargetByType(String serviceType, String sn)
    {
        return new ScopedTypeOnDestination(sn, serviceType);
    }

    /**
     * ip and port stay strings and are joined only in TcpDestination.doApply.
     */
    public static Destination terminalOnLan(String ip, String port)
    {
        return new TcpDestination(ip, port);
    }
    public static Destination terminalOnBluetooth(String mac)
    {
        return new BluetoothDestination(mac);
    }
}
