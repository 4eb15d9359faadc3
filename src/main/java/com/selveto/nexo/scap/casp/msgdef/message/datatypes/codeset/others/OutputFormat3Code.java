package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the format of an output information.
public enum OutputFormat3Code {
    //Bar code requested for display.
    BARC,
    //PrinterString AbsoluteXY format.
    MENT,
    //Clear Merchant Text.
    MREF,
    //Secure Merchant Text.
    SREF,
    //PlainText Format.
    TEXT,
    // Output HTML Site Format.
    HTML,
    // Value qualifying that escape space and ‘\’ character independently from the application protocol in use.
    ESC
}
