/*
 * Integer entry-mode codes; the hex values are 0x90 = 144, 0x91 = 145 and 0x80 = 128.
 */
package com.velmeno.turkey.external.messages.dictionaries;

public class EntryModes {
    public static final int EM_NULL = 0;
    public static final int EM_MANUAL = 1;
    public static final int EM_QR = 3;
    public static final int EM_CHIP = 5;
    public static final int EM_CONTACTLESS = 7;
    public static final int EM_SWIPE = 0x90;
    public static final int EM_CONTACTLESS_SWIPE = 0x91;
    public static final int EM_FALLBACK = 0x80;
}
