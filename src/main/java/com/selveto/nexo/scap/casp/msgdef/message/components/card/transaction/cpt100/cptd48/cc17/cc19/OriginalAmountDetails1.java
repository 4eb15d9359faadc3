/*
 * Gives the amount before conversion as an actual amount, a maximum, a minimum, or any mix of
 * these. Each is optional, so all three may be null. No relation between them, such as the minimum
 * not exceeding the maximum, is checked here.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100.cptd48.cc17.cc19;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * A class for the element OriginalAmountDetails1
 *
 */
public class OriginalAmountDetails1 implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * ActualAmount : occur=[0]
     */
    @XStreamAlias("ActlAmt")
    public ImpliedCurrencyAndAmount actualAmount;

    /**
     * MaximumAmount : occur=[0]
     */
    @XStreamAlias("MaxAmt")
    public ImpliedCurrencyAndAmount maximumAmount;

    /**
     * MinimumAmount : occur=[0]
     */
    @XStreamAlias("MinAmt")
    public ImpliedCurrencyAndAmount minimumAmount;
}
