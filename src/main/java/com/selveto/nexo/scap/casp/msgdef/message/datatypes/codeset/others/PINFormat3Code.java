package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the PIN format used.
public enum  PINFormat3Code {
    //PIN block format according to ISO 9564-1 Format-0.
    ISO0,
    //PIN block format according to ISO 9564-1 Format-1.
    ISO1,
    //Plain PIN block according to ISO 9564-1 Format-2.
    ISO2,
    //PIN block according to ISO 9564-1 Format-3.
    ISO3,
    //PIN block according to ISO 9564-1 Format-4.
    ISO4,
    //PIN Block Format used for transparent EMV PIN handling.
    ISO5
}
