package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

/**
 * Specifies the exemption from Strong Customer Authentication claimed for a transaction. Only the
 * four-letter constant name is carried, and the comments describe each exemption.
 */
public enum Exemption1Code {
    //Low Amount. Transaction amount is below the European Central Bank threshold, meaning it is eligible for an Exemption under the RTS for Strong Customer Authentication.
    LOWA,
    //Recurring Transactions. Transactions where Customer has provided mandate to Merchant and Transaction is a recurring transaction.
    MINT,
    //Recurring Payments
    RECP,
    //SCA Delegation. Transaction meets the transaction risk assessment mandated by PSD2 Regulatory Technical Standards.
    SCPE,
    //Secure Corporate Payment exemption
    SCAD,
    //Acquirer Transaction Risk Exemption. Transaction meets minimum criteria to be exempted by Acquirer or has been marked as Acquirer Exempted by Acquirer after initial failure response from Issuer.
    TRAE,
    //Whitelisting of trusted beneficiaries
    PKGE,
    //Trusted String Beneficiary Exemption
    TMBE
}
