package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the keyword to be used to replace a SpecificationLink.
public enum OutputFormat1Code {
    //Clear Merchant Text Command.
    MREF,
    //PlainText Format.
    TEXT,
    //Output HTML Site Format.
    HTML
}
