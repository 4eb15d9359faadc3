package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the PaymentFunction loyalty handling method.
public enum LoyaltyHandling1Code {
    //Loyalty rebate or award is automatically allowed by Loyalty servers.
    ALLO,
    //Loyalty rebate or award is not allowed
    DENY,
    //A merged process has taken place at Loyalty servers and resulting awarding allowed
    PRCS,
    //Caller is making a rebate proposal
    PROP,
    //Caller is requesting maximum discount possible
    REQU
}
