package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the communication timing option in case of new group or terminal parameters must be loaded from the TMS solution.
public enum TMSContactLevel1Code {
    //Request must be sent as soon as possible.
    CRIT,
    //Request must be sent in the next 15 minutes.
    ASAP,
    //Request must be sent by the time specified by the ‘CheckDateTime’ element.
    DTIM
}
