package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the format of the track.
public enum TrackFormat1Code {
    //AAMV encoding for driving licence.
    AAMV,
    //CMC7 encoding for cheque.
    CMC7,
    //E13-B encoding for cheque.
    E13B,
    //ISO/IEC 7813 2006 norm.
    ISOF,
    //Japanese encoding 1.
    JIS1,
    // Japanese encoding 2.
    JIS2
}
