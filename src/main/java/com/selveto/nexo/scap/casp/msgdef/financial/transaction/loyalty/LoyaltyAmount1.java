/*
 * Describes a loyalty amount as three optional parts: a unit code, an ISO 4217 currency and an
 * amount, each bound to its XStream element name. No rule here ties the parts together, so any
 * subset may be set.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction.loyalty;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.AmountUnit1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * concept of monetary value messaged to the POI
 */
public class LoyaltyAmount1 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * [0..1], Unit
     */
    @XStreamAlias("Unit")
    public AmountUnit1Code unit;

    /**
     * [0..1], Currency
     */
    @XStreamAlias("Ccy")
    public ISO4217ActiveCurrency currency;

    /**
     * [0..1], Amount
     */
    @XStreamAlias("Amt")
    public ImpliedCurrencyAndAmount amount;

}
