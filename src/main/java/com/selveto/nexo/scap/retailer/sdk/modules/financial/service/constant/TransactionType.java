package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.constant;

/**
 * Only CRDP, SCDP, QRCP and CSHP map to a PaymentParam service type.
 */
public enum TransactionType {
    SCDP,      //= 'SCDP'        -- Scan Code Purchase
    QRCP,      //= 'QRCP'        -- QR Code Purchase
    CSHP,      //= 'CSHP'        -- Cash Purchase
    HCEP,
    CRDP,      //= 'CRDP'        -- Purchase
    RFND,
    SCDR,
    PCDR,
    CSHB,
    RESA,
    SCPP,
    PCPP,
    CACT,
    CASH_RFND;
}
