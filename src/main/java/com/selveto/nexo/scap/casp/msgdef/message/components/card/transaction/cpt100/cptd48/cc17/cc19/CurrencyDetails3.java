/*
 * Describes the target currency of a conversion, with the same four fields and annotations as
 * CurrencyDetails2. Because the two are separate classes, a change to one is not carried over to
 * the other. XStream places this one under the target element only because CurrencyConversion19
 * holds it in targetCurrency.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100.cptd48.cc17.cc19;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.ISO3NumericCurrencyCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * A class for the element CurrencyDetails3
 *
 */
public class CurrencyDetails3 implements Serializable {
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
