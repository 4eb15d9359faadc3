/*
 * Lists four Ethernet modes as plain constants without attached codes.
 */
package com.newland.nsdk.core.api.internal.devicemanager;

/**
 * Ethernet mode enum
 */
public enum EthernetMode {
    ALL_OFF,
    ALL_ON,
    CONFIGURABLE,
    NON_CONFIGURABLE,
}
