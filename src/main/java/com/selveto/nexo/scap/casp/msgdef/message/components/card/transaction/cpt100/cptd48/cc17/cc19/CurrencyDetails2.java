/*
 * Describes the source currency of a conversion by alphabetic code, numeric code, decimal count
 * and optional name. Three of the four fields are required. The decimal is a Long, so an absent
 * value is null rather than zero. Nothing here checks that the alphabetic and numeric codes name
 * the same currency.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100.cptd48.cc17.cc19;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.ISO3NumericCurrencyCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * A class for the element CurrencyDetails2
 *
 */
public class CurrencyDetails2 implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * AlphaCode : occur=[1]
     */
    @Mandatory
    @XStreamAlias("AlphaCd")
    public ISO4217ActiveCurrency alphaCode;

    /**
     * Decimal : occur=[1]
     */
    @Mandatory
    @XStreamAlias("Dcml")
    public Long decimal;

    /**
     * Name : occur=[0]
     */
    @XStreamAlias("Nm")
    public String name;

    /**
     * NumericCode : occur=[1]
     */
    @Mandatory
    @XStreamAlias("NmrcCd")
    public ISO3NumericCurrencyCode numericCode;
}
