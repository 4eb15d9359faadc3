package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the QRCode encoding mode.
public enum QRCodeEncodingMode1Code {
    // Defines 96 alphabetic characters. ISO-8859-1 coding and Extension mode shall be supported.
    ALFA,
    // Defines binary data, text or any other data. ISO 8859-1 coding and Extension Mode shall be supported.
    BINA,
    // Defines the Japanese character set JISX 0208.
    KANJ,
    // Defines 10 numeric characters.
    NUME
}
