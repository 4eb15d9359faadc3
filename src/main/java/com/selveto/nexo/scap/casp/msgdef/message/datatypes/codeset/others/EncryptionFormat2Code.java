package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the format of the encryption method.
public enum EncryptionFormat2Code {
    //As in ASC <X9.24-1 2009> and TR-39.
    TR31,
    //As in TR34
    TR34,
    //As in X9.24- 2
    I238
}
