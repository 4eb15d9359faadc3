/*
 * Maps each key usage to a one-byte code; the codes run 0x00 to 0x0A without gaps, then jump to
 * 0x10 for DUKPT.
 */
package com.newland.nsdk.core.api.common.keymanager;

/**
 * Usage of keys
 */
public enum KeyUsage {
    KEK((byte) 0x00),
    PIN_KEK((byte) 0x01),
    MAC_KEK((byte) 0x02),
    DATA_KEK((byte) 0x03),
    DATA_ENC_KEK((byte) 0x04),
    TR31_KEK((byte) 0x05),
    PIN((byte) 0x06),
    MAC((byte) 0x07),
    DATA((byte) 0x08),
    DATA_ENC_ONLY((byte) 0x09),
    PAN_ENC_ONLY((byte) 0x0A),
    DUKPT((byte) 0x10);

    byte code;

    KeyUsage(byte b) {
        code = b;
    }

    public byte getCode() {
        return code;
    }

}
