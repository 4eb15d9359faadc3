/*
 * Pairs each tamper state with an integer code returned by getCode; every code other than NONE's
 * zero is a distinct single bit.
 */
package com.newland.nsdk.core.api.internal.devicemanager;

/**
 * Tamper status enum class
 */
public enum TamperStatus {
    NONE(0x00),
    HARDWARE(0x01),
    SEC_CONFIG(0x02),
    CHECK_FILE(0x04),
    FM_DISCONNECT(0x08),
    FM_TAMPER(0x10),
    DEVICE_DISABLED(0x100);
    int code;
    TamperStatus(int code) {
        this.code = code;
    }
    
    public int getCode() {
        return code;
    }
}
