package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the nature of the certificate attribute.
public enum AttributeType1Code {
    //Country Attribute.
    CNAT,
    //Location Attribute.
    LATT,
    //Organisation Attribute.
    OATT,
    //Organisation Unit Attribute.
    OUAT,
    //Common Name Attribute.
    CATT
}
