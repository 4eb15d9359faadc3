package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the context of a sale to a customer, relative to the involvement of the attendant.
public enum AttendanceContext2Code {
    //Attendant at terminal, Also called attended.
    ATTL,
    //Attendant at customer's site.
    CARR,
    //Customer at POI directly controlled by Attendant.
    CUST,
    //Operator-Assisted transaction -> attendant at POI, customer at POI..
    FULL,
    //Self-Service Transaction controlled by Attendant.
    SELF
}
