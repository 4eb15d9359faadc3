package com.newland.nsdk.core.api.common.crypto;

import com.newland.nsdk.core.api.common.keymanager.CipherMode;
import com.newland.nsdk.core.api.common.keymanager.KeyType;

/**
 * Supported ciphering methods
 */
public enum CipherType {
    /**
     * DES ECB mode; for public documentation uses, please refer to {@link CipherMode#ECB}
     */
    DES_ECB(0x00),
    /**
     * DES CBC mode; for public documentation uses, please refer to {@link CipherMode#CBC}
     */
    DES_CBC(0x01),
    /**
     * DES CFB mode; for public documentation uses, please refer to {@link CipherMode#CFB}
     */
    DES_CFB(0x02),
    /**
     * DES OFB mode; for public documentation uses, please refer to {@link CipherMode#OFB}
     */
    DES_OFB(0x03),
    /**
     * DES CTR mode
     */
    DES_CTR(0x1c),
    /**
     * AES ECB mode; for public documentation uses, please refer to {@link CipherMode#ECB}
     */
    AES_ECB(0x04),
    /**
     * AES CBC mode; for public documentation uses, please refer to {@link CipherMode#CBC}
     */
    AES_CBC(0x05),
    /**
     * AES CFB mode; for public documentation uses, please refer to {@link CipherMode#CFB}
     */
    AES_CFB(0x06),
    /**
     * AES OFB mode; for public documentation uses, please refer to {@link CipherMode#OFB}
     */
    AES_OFB(0x07),
    /**
     * AES CTR  mode; for public documentation uses, please refer to {@link CipherMode#CTR}
     */
    AES_CTR(0x1d),
    /**
     * DES DUKPT ECB mode, use response format
     */
    DUKPT_ECB_RESP(0x08),

    /**
     * DES DUKPT ECB mode; use both request&response format
     */
    DUKPT_ECB_BOTH(0x09),

    /**
     * DES DUKPT CBC mode; use response format
     */
    DUKPT_CBC_RESP(0x0a),

    /**
     * DES DUKPT CBC mode; use both request&response format
     */
    DUKPT_CBC_BOTH(0x0b),

    /**
     * DES DUKPT CFB mode; use response format
     */
    DUKPT_CFB_RESP(0x0c),

    /**
     * DES DUKPT CFB mode; use both request&response format
     */
    DUKPT_CFB_BOTH(0x0d),

    /**
     * DES DUKPT OFB mode; use response format
     */
    DUKPT_OFB_RESP(0x0e),

    /**
     * DES DUKPT OFB mode; use both request&response format
     */
    DUKPT_OFB_BOTH(0x0f),

    /**
     * AES DUKPT ECB mode
     */
    AES_DUKPT_ECB(0x10),

    /**
     * AES DUKPT CBC mode
     */
    AES_DUKPT_CBC(0x11),

    SM4_ECB(0x18),
    /**
     * SM4 cryptography in CBC mode
     */
    SM4_CBC(0x19),

    /**
     * AES GCM mode
     */
    AES_GCM(0x1E);



    /**
     * Numeric code for each constant. It does not follow declaration order (DES_CTR is 0x1c,
     * AES_ECB is 0x04), so use getCode(), not ordinal().
     */
    int code;

    CipherType(int code) {
        this.code = code;
    }

    /**
     * Finds the mode by a substring of the constant name, tested in this order. Null input, or a
     * name with no mode part, returns null.
     */
    public static CipherMode getCipherMode(CipherType c) {
        if (c == null) return null;
        String cName = c.name();
        CipherMode ret = null;
        // cipher type names carry the mode as one of their parts, e.g. DES_CBC
        if (cName.contains(CipherMode.ECB.name())) ret = CipherMode.ECB;
        else if (cName.contains(CipherMode.CBC.name())) ret = CipherMode.CBC;
        else if (cName.contains(CipherMode.CFB.name())) ret = CipherMode.CFB;
        else if (cName.contains(CipherMode.OFB.name())) ret = CipherMode.OFB;
        else if (cName.contains(CipherMode.CTR.name())) ret = CipherMode.CTR;
        else if (cName.contains(CipherMode.GCM.name())) ret = CipherMode.GCM;
        else if (cName.contains(CipherMode.STREAM.name())) ret = CipherMode.STREAM;
        else if (cName.contains(CipherMode.CCM.name())) ret = CipherMode.CCM;
        // Every constant declared above matches one of the checks, so null comes only from null
        // input.
        return ret;
    }

    /**
     * Any name without "AES" maps to DES, so SM4_ECB and SM4_CBC also return KeyType.DES.
     * AES_DUKPT_* and AES_GCM return AES.
     */
    public static KeyType getKeyType(CipherType c) {
        if (c == null) return null;
        String cName = c.name();
        KeyType kt = KeyType.AES;
        if (!cName.contains(kt.name())) kt = KeyType.DES;
        return kt;
    }

    /**
     * True only for names containing CBC, e.g. DUKPT_CBC_BOTH. CFB, OFB, CTR and GCM types report
     * false here.
     */
    public static boolean isIvRequired(CipherType c) {
        if (c == null) return false;
        String cName = c.name();
        boolean ret = false;
        if (cName.contains("CBC")) ret = true;
        return ret;
    }

    public int getCode() {
        return code;
    }
}
