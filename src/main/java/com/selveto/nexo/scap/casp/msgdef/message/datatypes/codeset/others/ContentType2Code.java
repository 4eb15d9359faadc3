package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the content type of the signed data.
public enum ContentType2Code {
    //Signature on Data.
    DATA,
    //Signature Message.
    SIGN,
    //DigitalEnvelope Message.
    EVLP,
    //Message Digest.
    DGST,
    //Message Authentication Code.
    AUTH,
    //Plain text, not signed.
    TEXT_PLAIN
}
