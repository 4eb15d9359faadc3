/*
 * Lists the transport kinds that a connection can be made over.
 */
package com.selveto.hiservices.base;

public enum ConnectionMethod {
    LAN,
    USB,
    UART,
    BLUETOOTH,
    WAN,
    DOCK,
    WIRELESS_DOCK
}
