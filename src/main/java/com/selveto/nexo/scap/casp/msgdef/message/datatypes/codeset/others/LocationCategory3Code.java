package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

/**
 * Specifies the physical setting or kind of terminal at the location.
 */
public enum LocationCategory3Code {
    //Indoor
    INDR,
    //Indoor Payment terminal
    IPMP,
    //Mobile POS or ATM
    MPOI,
    //Mobile Payment terminal
    MPMP,
    //Multi-Site location
    MSLE,
    //Single-Site Location
    SSLE,
    //Vending Machine
    VNDG
}
