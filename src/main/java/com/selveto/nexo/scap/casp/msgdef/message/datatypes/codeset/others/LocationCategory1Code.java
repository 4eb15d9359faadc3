package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

/**
 * Specifies the POI location category, from fixed through nomadic to a location that varies per
 * transaction.
 */
public enum LocationCategory1Code {
    //Fixed POI, the same Point of Interaction is always used.
    FIXD,
    //Fixed POI that allows transactions to be made remotely in a controlled manner.
    ABRD,
    //Nomadic POI, the same Point of Interaction is mainly used.
    NMDC,
    //POI whose location varies by transaction.
    MOTO,
    //POI owned by the holder of the entity providing the initiation authentication data.
    HOME
}
