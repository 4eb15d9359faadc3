package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card;

/**
 * Holds every name of the SDK's TransactionType, converted by name(), plus DEFR.
 */
public enum  CardPaymentServiceType5Code {

    SCDP, QRCP, CSHP, HCEP, CRDP, RFND, SCDR, PCDR, CSHB, RESA, SCPP, PCPP, CACT, CASH_RFND, DEFR

}
