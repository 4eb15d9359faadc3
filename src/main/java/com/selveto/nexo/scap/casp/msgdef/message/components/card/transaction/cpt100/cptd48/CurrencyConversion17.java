/*
 * Pairs an optional cardholder acceptance flag with the optional conversion details it refers to.
 * The flag is a Boolean rather than a boolean, so null means the element is absent, not false, and
 * a missing element is not read as a refusal.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100.cptd48;

import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100.cptd48.cc17.CurrencyConversion19;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * A class for the element CurrencyConversion17
 *
 */
public class CurrencyConversion17 implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * AcceptedByCardholder : occur=[0]
     */
    @XStreamAlias("AccptdByCrdhldr")
    public Boolean acceptedByCardholder;

    /**
     * Conversion : occur=[0]
     */
    @XStreamAlias("Convs")
    public CurrencyConversion19 conversion;
}
