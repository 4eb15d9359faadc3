package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the sale token scope.
public enum SaleTokenScope1Code {
    //Multi Timeframe - goods or services are booked and deducted at a later time.
    MULT,
    //Single Timeframe - the goods or services purchased shall be delivered or consumed immediately.
    SNGL
}
