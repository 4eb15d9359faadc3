package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Type of action to be performed by the POI.
public enum ActionType9Code {
    //Display the message to present.
    DISP
}
