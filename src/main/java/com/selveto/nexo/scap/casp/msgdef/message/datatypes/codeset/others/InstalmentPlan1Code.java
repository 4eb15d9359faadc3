package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the instalment pan of a transaction. The term “instalment plan” used in this description is as defined by 
//the ISO 20022 “BankTransactionCodeFamilyCode”. This data element is not related to the data element named “Payment Method” found in the navigation bar.
public enum InstalmentPlan1Code {
    //EqualMonthlyInstallment
    EQPM,
    //NotEqualMonthlyInstallment
    NQPM,
    //DifferredInstallment
    DFRI
}
