/*
 * Groups three optional amounts, for the actual, minimum and maximum values, each an
 * ImpliedCurrencyAndAmount mapped by XStream to ActlAmt, MinAmt and MaxAmt. No ordering between
 * minimum and maximum is checked here.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.cc19;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class OriginalAmountDetails1 implements Serializable {
    private static final long serialVersionUID = 1L;

	@XStreamAlias("ActlAmt")
	public ImpliedCurrencyAndAmount actualAmount;

	@XStreamAlias("MinAmt")
	public ImpliedCurrencyAndAmount minimumAmount;

	@XStreamAlias("MaxAmt")
	public ImpliedCurrencyAndAmount maximumAmount;
}
