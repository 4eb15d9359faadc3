package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies whether encoded error correction is used in the Gen2 QRCode.
public enum QRCodeErrorCorrection1Code {
    //Medium ~15%.
    M015,
    //Quartile ~25%.
    Q025,
    //High ~30%.
    H030,
    //Low ~7%.
    L007
}
