package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the running status of the sound or music.
public enum SoundAction1Code {
    //Decrease the speaker volume.
    DVOL,
    //Start the sound or music.
    STAS,
    //Stop the sound or music.
    STOS
}
