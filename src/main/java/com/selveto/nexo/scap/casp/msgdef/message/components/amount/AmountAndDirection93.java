/*
 * Expresses a signed monetary amount as three XStream elements: the amount, an optional
 * plus-or-minus sign held apart from it, and the currency.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.amount;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.indicator.PlusOrMinusIndicator;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Amt and Ccy carry the Mandatory annotation, while Sgn may be absent, which leaves the direction
 * unstated.
 */
public class AmountAndDirection93 implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 必须，金额
	 */
	@XStreamAlias("Amt")
	@Mandatory
	public ImpliedCurrencyAndAmount amount;

	/**
	 * 可选，金额正负标志
	 */
	@XStreamAlias("Sgn")
	public PlusOrMinusIndicator sign;

	/**
	 * 必须，货币代码：根据ISO4217标准
	 */
	@XStreamAlias("Ccy")
	@Mandatory
	public ISO4217ActiveCurrency currency;

}
