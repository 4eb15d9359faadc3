package com.newland.nsdk.core.api.common.keymanager;

/**
 * Generation METHOD of symmetric keys.
 */
public enum KeyGenerateMethod {
    /**
     * Clear text input
     */
    CLEAR(0x00),
    /**
     * Key is encrypted with KEK
     */
    CIPHER(0x01),
    /**
     * Key is encrypted with KEK and specified in TR-31 format
     */
    TR31(0x02),
    /**
     * Key is generated randomly
     */
    RANDOM(0x03),
    RANDOM_OUT(0x04),

    DUKPT_DERIVE(0x05),

    DIVERSIFY_X(0x06),

    GISKE(0x07),

    RANDOM_OUT_TR31(0x08),

    CIPHER_VTB(0x09),

    AES_DUKPT_UPDATE_IK(0x0A),

    HKDF(0x0C),

    ANSI_X9143(0x10),

    PUP_2(0x11);

    /**
     * Codes skip 0x0B and 0x0D to 0x0F, so from HKDF onward ordinal() no longer matches getCode().
     */
    int code;

    KeyGenerateMethod(int b) {
        code = b;
    }

    public int getCode() {
        return code;
    }

}
