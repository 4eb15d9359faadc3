package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the key type.
public enum CryptographicKeyType3Code {
    //[2*AES128]
    AES2,
    //[2*DES]
    EDE3,
    //[DKP 9 Key]
    DKP9,
    //[9*AES128]
    AES9,
    //[5*AES128]
    AES5,
    //[3*DES]
    EDE4
}
