package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the format of the sound data.
public enum SoundFormat1Code {
    //SoundBeep.
    MSGR,
    //Musical Resource.
    SNDR,
    //PlainText Format.
    TEXT
}
