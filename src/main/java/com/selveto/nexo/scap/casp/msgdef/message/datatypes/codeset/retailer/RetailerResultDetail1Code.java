package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer;

/**
 * Detail of the result of a failed retailer service (response reason).
 */
public enum RetailerResultDetail1Code {
    // The service was aborted.
    ABRT,
    // The request was refused.
    REFU
}
