package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the action that the POI shall perform on a Customer Order.
public enum CustomerOrderRequest1Code {
    //The POI shall close the current Customer Order corresponding to the SaleID in the request and 
    //open a new Customer Order. Equivalent to PayAndOpenNew + ClosePrevious.
    BOTH,
    //The POI shall close the Customer Order corresponding to the SaleID. Equivalent to PayAndClose.
    CLSD,
    //The POI shall create a new Customer Order corresponding to the SaleID. Equivalent to PayAndOpenNew.
    OPEN
}
