package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the requested timing of the PIN transmission, if any.
public enum PINRequestType1Code {
    // PIN to be entered within the Authorisation Request.
    PIAE,
    //PIN to be entered and verified within the Authorisation Request.
    PIAV,
    //PIN to be entered without additional information. Additional information in this context means such as account type or VAS (Value Added Services).
    PIVO
}
