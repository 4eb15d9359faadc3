package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the way to process an information to be displayed on the POI.
public enum InformationQualify1Code {
    //Data required is from customer.
    CUSA,
    //Information is to be displayed on the POI display.
    DISP,
    //Information is of a document type.
    DOCT,
    //Error message.
    ERRO,
    //Data required is to be payed on the POI.
    INPT,
    //Information is to be displayed on the POI display of the Input device other than POI display.
    POIR,
    //Information is to be displayed on the POI Receipt printer.
    RCPT,
    //Information is to be displayed on the POI Speaker.
    SOND,
    //Status message.
    STAT,
    //Information is of a e-voucher or m-voucher type.
    VCHR
}
