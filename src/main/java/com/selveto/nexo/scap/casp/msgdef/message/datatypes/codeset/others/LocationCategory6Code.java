package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

/**
 * Specifies the POI location category. VIRT covers a local POI solution that shares no identity
 * element with the initiating POI.
 */
public enum LocationCategory6Code {
    //Fixed POI, the same Point of Interaction is always used
    FIXD,
    //Fixed POI that allows transactions to be made remotely in a controlled manner
    ABRD,
    //Nomadic POI, the same Point of Interaction is mainly used
    NMDC,
    //POI Solution running locally but not sharing an identity element with the POI that performed the Initiation Authentication
    VIRT
}
