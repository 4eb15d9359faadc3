package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//type definition for the type of the network.
public enum NetworkType1Code {
    //IP network.
    IPNW,
    //PSTN network.
    PSTN
}
