package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the running status of the event to be done.
public enum TransactionAction1Code {
    //Start the output or input.
    STAR,
    //Stop the output or input.
    STOP
}
