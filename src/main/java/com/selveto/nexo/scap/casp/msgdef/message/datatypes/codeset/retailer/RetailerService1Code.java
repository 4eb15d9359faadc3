package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer;

/**
 * Retailer services, named on the requester's side. BaseSaleToPOIV02.getServiceContent matches a
 * message's service content into this set by constant name.
 */
public enum RetailerService1Code {
    // Financial services: payment, card acquisition, reversal, reconciliation, balance inquiry.
    FSPQ, FSAQ, FSRQ, FSRP, FSCQ, FSIQ,
    // Session management and administrative services.
    SMIQ, SMOQ, SMDQ, ADAQ, ACBR, SAAQ,
    // Message status and abort.
    SSSQ, SSAB,
    // Device services: display, print, secure input, input notification, transmit, NFC tag, casting.
    DDYQ, DDYP, DPRQ, DSIQ, DINO, DCOQ, DNTQ, DNTP, DCTQ, DCTP,
    // Hi services: pass through and service.
    PATQ, PATP, SVRQ, SVRP
}
