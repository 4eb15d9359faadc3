package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the type and/or purpose of the check.
public enum CheckType1Code {
    //Bank Check.
    BANK,
    //Business Check.
    BUSI,
    //Government Check.
    GOVC,
    //Payroll Check.
    PAYR,
    //Personal Check.
    PERS
}
