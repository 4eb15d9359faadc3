/*
 * Holds one commission entry of a currency conversion, pairing a required amount with an optional
 * free-text note. Commission18 carries a rate, while this class carries the amount itself, and
 * CurrencyConversion19 lists any number of either kind.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100.cptd48.cc17.cc19;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * A class for the element Commission19
 *
 */
public class Commission19 implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Amount : occur=[1]
     */
    @Mandatory
    @XStreamAlias("Amt")
    public ImpliedCurrencyAndAmount amount;

    /**
     * AdditionalInformation : occur=[0]
     */
    @XStreamAlias("AddtlInf")
    public String additionalInformation;
}
