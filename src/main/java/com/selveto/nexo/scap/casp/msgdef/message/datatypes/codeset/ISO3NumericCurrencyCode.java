/*
 * Holds a currency constant beside a string code; the constructor sets only currency, so code
 * stays null until assigned directly.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;

import java.io.Serializable;

public class ISO3NumericCurrencyCode implements Serializable {
    private static final long serialVersionUID = 1L;
    public String code;
    public ISO4217ActiveCurrency currency;

    public ISO3NumericCurrencyCode(ISO4217ActiveCurrency currency){
        this.currency = currency;
    }

}
