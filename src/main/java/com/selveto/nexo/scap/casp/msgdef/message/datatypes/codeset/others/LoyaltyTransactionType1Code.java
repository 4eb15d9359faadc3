package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the loyalty transaction type.
public enum LoyaltyTransactionType1Code {
    //Award transaction.
    AWRD,
    //Refund to an Award transaction.
    AWRR,
    //Refund as an e-Voucher (e.g. Stored Value place on card).
    REBR,
    //Rebate Approval.
    REBA,
    //Redeemption.
    REDE,
    //Redeemption transaction Refund.
    REDR
}
