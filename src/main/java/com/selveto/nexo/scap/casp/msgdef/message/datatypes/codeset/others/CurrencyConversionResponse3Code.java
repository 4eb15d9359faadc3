package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the POI response to DCC conversion choices.
public enum CurrencyConversionResponse3Code {
    //Rate or amount was incorrect or outside limits allowed.
    ODCC,
    //User has accepted the proposed Currency Conversion.
    DCCA,
    //Transaction fails because Issuer does not allow DCC.
    ICRD,
    //Transaction fails because Acquirer does no provide multi-currency capabilities.
    IMER,
    //Transaction fails because Issuer does not accept any DCC Products.
    IPRD,
    //Transaction fails because Acquirer does no provide or does not support the Rate.
    IRAT,
    //Transaction fails because user has elected not to perform DCC.
    NDCC,
    //Indicates no further information is conveyed in the retailer products or rate structure tags.
    REST,
    //Categorised Products and Rates specific to the Issuer.
    CATG
}
