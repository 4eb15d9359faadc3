package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//enum for reject reason.
public enum RejectReason1Code {
    //Protocol version incompatible.
    UNPR,
    //Invalid Command.
    IMSG,
    //Error in the message structure.
    PARS,
    //Message Corrupted.
    SECU,
    //Error in the framing of the Message.
    INTP,
    //Communication impossible – Retry allowed.
    RCPP,
    //Communication impossible – Retry not allowed.
    DPMG,
    //Version Not Supported.
    VERS,
    //Invalid MessageType
    MSGT,
    //Duplicate Service
    DPSE
}
