/*
 * Two state sources for emulator callbacks, each with a fixed integer code returned by getCode.
 */
package com.newland.nsdk.cardemulation.utils;

public enum CEStateType {
    EVENT(0x01),

    WORK(0x02);

    private int code;

    CEStateType(int code){
        this.code = code;
    }

    public int getCode() { return this.code; }

}
