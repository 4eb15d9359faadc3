package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

/**
 * Specifies payment options a Payment Means supports, either partial payment or host service.
 */
public enum SupportedPaymentOption1Code {
    //Partial payment is accepted for this type of Payment Means.
    PART,
    //indicates that the acquirer serves the Payment Means via host connection
    MSRV
}
