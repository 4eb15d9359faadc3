/*
 * Distinct power-of-two flags for device modules, which can be combined with bitwise OR and tested
 * with AND.
 */
package com.newland.nsdk.core.api.internal.devicemanager;

public class DeviceModule {
    
    /**
     * The constructor throws, so the class is never instantiated.
     */
    private DeviceModule () {
        throw new IllegalStateException ("Utility class");
    }
    
    public static final int MAG = 0x01;
    public static final int RFID = 0x02;
    public static final int IC = 0x04;
    public static final int PRN = 0x08;
    public static final int PIN = 0x10;
    public static final int KEYPAD = 0x20;
}
