package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the context of a sale to a customer, relative to the involvement of the attendant.
public enum AttendanceContext1Code {
    //Operator-Assisted transaction: attendant at POI, customer at POI.
    ATTD,
    //Self-service transaction controlled by Operator.
    SATT,
    //Unattended transaction.
    UATT
}
