package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

/**
 * Password input capabilities. CHIN and CUIN here are distinct from the constants of the same name
 * in SaleCapabilities1Code.
 */
public enum SaleCapabilities2Code {
    //POI Component is able to receive Cardholder on-screen password input.
    CHIN,
    //Customer Device can solicit the entry of a Cardholder Password in a secure and trusted manner using the INPQ service.
    CUIN
}
