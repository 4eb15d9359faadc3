package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the unit to be used in an amount.
public enum AmountUnit1Code {
    //Amount is expressed in monetary currency.
    MONE,
    //Amount is expressed in loyalty points.
    POIN
}
