/*
 * Holds a country constant beside an int code; the constructor sets only country, so code stays 0
 * until assigned directly.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO3166CountryCode;

import java.io.Serializable;

public class ISO3NumericCountryCode implements Serializable {
    private static final long serialVersionUID = 1L;
    public int code;
    public ISO3166CountryCode country;

    public ISO3NumericCountryCode(ISO3166CountryCode country){
        this.country = country;
    }

}
