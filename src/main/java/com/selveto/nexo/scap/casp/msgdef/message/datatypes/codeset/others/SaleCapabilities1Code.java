package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//Specifies the capabilities of the PaymentFunction sale system.
public enum SaleCapabilities1Code {
    //POI Component is able to display messages and instructions to Cardholder.
    CHDI,
    //POI Component is able to report errors to Cardholder.
    CHER,
    //POI Component is able to receive Cardholder inputs.
    CHIN,
    //POI Component shall display messages and instructions to Cardholder on a dedicated display showed facing the cardholder.
    CHST,
    //Customer Device for Cardholder displays and/or inputs.
    CUDI,
    //Customer Device for Cardholder cash acceptors.
    CUAS,
    //Customer Device is able to report errors.
    CUER,
    //Customer Device is able to receive Cardholder Inputs.
    CUIN,
    //POI Component is able to report error to POI Displays and receive Inputs other than its own displays (e.g. pump terminal).
    POIR,
    //POI Component is able to display products and rates.
    PRDC,
    //POI Component is able to display products but not rates.
    PRRP,
    //POI Component is able to display voucher advertising according to VAS module.
    PRVC
}
