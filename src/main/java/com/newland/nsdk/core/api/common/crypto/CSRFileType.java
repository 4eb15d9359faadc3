package com.newland.nsdk.core.api.common.crypto;

/**
 * Certificate Sign Request file type enumeration
 */
public enum CSRFileType {
    /**
     * Base64 text encoding of the request; DER is the raw binary ASN.1 form.
     */
    PEM,
    DER
}
