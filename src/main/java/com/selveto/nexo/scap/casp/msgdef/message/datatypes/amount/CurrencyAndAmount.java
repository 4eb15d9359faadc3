/*
 * Pairs an amount string with a currency constant for XStream mapping; the amount text is stored
 * as given, with no parsing or checks.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamAsAttribute;

import java.io.Serializable;

public class CurrencyAndAmount implements Serializable {
    private static final long serialVersionUID = 1L;
    public String amount;

    /**
     * XStream writes the currency as a Ccy attribute of the enclosing element, not as a child
     * element.
     */
    @XStreamAlias("Ccy")
    @XStreamAsAttribute
    public ISO4217ActiveCurrency currency;
}
