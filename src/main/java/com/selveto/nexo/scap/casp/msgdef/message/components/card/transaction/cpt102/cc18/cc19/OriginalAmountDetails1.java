/*
 * Gives the original amount of a conversion as up to three optional amounts: an actual figure, a
 * lower bound and an upper bound. None is marked mandatory, so all three may be null at once.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt102.cc18.cc19;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class OriginalAmountDetails1 implements Serializable {

    private static final long serialVersionUID = 1L;

    public @XStreamAlias("ActlAmt")
    ImpliedCurrencyAndAmount actualAmount; // 0..1
    public @XStreamAlias("MinAmt")
    ImpliedCurrencyAndAmount minimumAmount; // 0..1
    public @XStreamAlias("MaxAmt")
    ImpliedCurrencyAndAmount maximumAmount; // 0..1

}
