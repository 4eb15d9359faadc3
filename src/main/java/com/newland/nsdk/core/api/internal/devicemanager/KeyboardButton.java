/*
 * Bit-flag constants for keypad keys: digits 0–9 take bits 0–9, Enter bit 10 and Back bit 11, so
 * keys combine with bitwise OR.
 */
package com.newland.nsdk.core.api.internal.devicemanager;

public class KeyboardButton {
    
    private KeyboardButton () {
        throw new IllegalStateException ("Utility class");
    }
    
    public static final int SYS_KEY_0 = 0x01;
    public static final int SYS_KEY_1 = 0x02;
    public static final int SYS_KEY_2 = 0x04;
    public static final int SYS_KEY_3 = 0x08;
    public static final int SYS_KEY_4 = 0x10;
    public static final int SYS_KEY_5 = 0x20;
    public static final int SYS_KEY_6 = 0x40;
    public static final int SYS_KEY_7 = 0x80;
    public static final int SYS_KEY_8 = 0x100;
    public static final int SYS_KEY_9 = 0x200;
    public static final int SYS_KEY_ENTER = 0x400;
    public static final int SYS_KEY_BACK = 0x800;
    /**
     * All 32 bits are set, so as a Java int this equals -1 and covers every key flag above.
     */
    public static final int SYS_KEY_ALL = 0xFFFFFFFF;
}
