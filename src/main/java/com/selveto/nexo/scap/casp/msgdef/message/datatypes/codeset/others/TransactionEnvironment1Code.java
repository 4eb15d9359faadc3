package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the transaction environment: it is a private TR34 defined in NFX / PKG only where this kind of information is needed in this context. Other SPIDS calling components are not concerned by this information.
public enum TransactionEnvironment1Code {
    //Mobile Commerce.
    MERC,
    //Private Entry.
    PRIV,
    //Public Entry.
    PUBL
}
