package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer;

/**
 * Type of the retailer message, carried in the header as message function. DocumentType sorts the
 * codes into requests, responses, notification and rejection.
 */
public enum RetailerMessage1Code {
    // Financial service, reconciliation.
    SFSQ, SFSP, SFRQ, SFRP,
    // Device.
    SDDR, SDDP,
    // Session management, administrative.
    SASQ, SASP, SAAQ, SAAP,
    // Message status, abort.
    SSMQ, SSMR, SSAB, SABR,
    SARQ, SARP,
    // Event notification, message rejection.
    SSEN, SSRJ,
    // Hi service.
    HSVQ, HSVP
}
