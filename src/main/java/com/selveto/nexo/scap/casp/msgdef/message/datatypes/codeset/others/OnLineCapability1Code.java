package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

/**
 * Specifies whether the transaction runs off-line, on-line or store-and-forward.
 */
public enum OnLineCapability1Code {
    //Transaction is running off-line.
    OFLN,
    //Transaction is running on-line.
    ONLN,
    //Transaction is running with Store and Forward.
    SMON
}
