package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the type of stored value transaction to be performed.
public enum StoredValueTransactionType2Code {
    //The stored value account is to be activated, with the account identifier returned in the response message.
    ACTV,
    //The stored value account is to be Duplicated.
    DUPL,
    //The stored value account is to be loaded or credited.
    LOAD,
    //The round-up adjustment is to be Reserved (e.g. saved for a later offline Load to the account).
    RESV,
    //The round-up adjustment is to be Reversed.
    REVS,
    //The stored value account is to be unloaded or debited.
    ULOA,
    //The stored value account is to be closed.
    CLOS,
    //The stored value account is to be Deactivated
    DCTV,
    //The stored value account is to be opened. Upon success the account identifier is returned in the response message.
    OPEN
}
