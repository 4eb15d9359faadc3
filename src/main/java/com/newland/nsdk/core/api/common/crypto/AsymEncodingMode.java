package com.newland.nsdk.core.api.common.crypto;

/**
 * Asymmetric encryption padding methods
 */
public enum AsymEncodingMode {
    /**
     * Selects no padding scheme; the other constants name a standard padding.
     */
    NONE,
    /**
     * RSA padding scheme PKCS#1 v1.5.
     */
    PKCS_V15,
    /**
     * Padding scheme with Optimal Asymmetric Encryption Padding (OAEP), as defined by the PKCS#1 v2.1
     * standard.
     */
    PKCS_V21,
    /**
     * A pseudo padding scheme for ECC!
     */
    ECC_ASN1
}
