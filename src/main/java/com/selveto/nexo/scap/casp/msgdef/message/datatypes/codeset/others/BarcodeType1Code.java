package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the type of barcode.
public enum BarcodeType1Code {
    //QR Code
    COQR,
    //Code 128
    C128,
    //Interleaved 2 of 5 (ITF)
    C025,
    //Code 39
    C039,
    //EAN 13
    EA13,
    //EAN 8
    EAN8,
    //PDF417
    P417,
    //UPC-A
    UPCA
}
