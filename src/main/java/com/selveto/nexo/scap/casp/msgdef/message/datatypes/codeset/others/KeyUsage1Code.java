package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Allowed usages of a cryptographic key.
public enum KeyUsage1Code {
}
