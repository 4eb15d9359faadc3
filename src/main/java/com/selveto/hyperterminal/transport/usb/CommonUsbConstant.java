/*
 * Integer result codes that USB write callbacks report back.
 */
package com.selveto.hyperterminal.transport.usb;

public class CommonUsbConstant {
    public static int WRITE_SUCC = 0;
    public static int DISCONNECT = -1;
    public static int WRITE_FAIL = -2;
}
