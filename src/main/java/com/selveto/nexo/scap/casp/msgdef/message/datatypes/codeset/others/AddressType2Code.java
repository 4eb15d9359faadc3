package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the type of addresses.
public enum AddressType2Code {
    //General Address
    ADDR,
    //PO Box
    PBOX,
    //Residence Address
    HOME,
    //Business Address
    BIZZ,
    //Return Address
    MLTO,
    //Other Address
    DLVY
}
