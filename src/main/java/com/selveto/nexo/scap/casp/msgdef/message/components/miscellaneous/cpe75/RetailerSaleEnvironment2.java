/*
 * Maps a retailer's sale environment to XML. It holds a list of sale capability codes, a loyalty
 * handling code, three amount limits, a debit preference flag, and a currency. The amounts carry
 * no currency of their own here; the Ccy field is the only currency the class holds.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.LoyaltyHandling1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.SaleCapabilities1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class RetailerSaleEnvironment2 implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The no-argument constructor sets nothing, so all fields, including the capabilities list,
	 * start as null.
	 */
	public RetailerSaleEnvironment2() {}

	/**
	 * Each capability code becomes its own SaleCpblties element with no enclosing list element.
	 * For example, three codes produce three sibling elements.
	 */
	@XStreamImplicit(itemFieldName="SaleCpblties")
	@XStreamAlias("SaleCpblties")
	public List<SaleCapabilities1Code> saleCapabilities;

	@XStreamAlias("LltyHdlg")
	public LoyaltyHandling1Code loyaltyHandling;

	/**
	 * The minimum split, minimum to deliver, and maximum cash-back amounts share the
	 * ImpliedCurrencyAndAmount type. The class itself does not enforce any ordering between them.
	 */
	@XStreamAlias("MinSpltAmt")
	public ImpliedCurrencyAndAmount minimumSplitAmount;

	@XStreamAlias("MinAmtToDlvr")
	public ImpliedCurrencyAndAmount minimumAmountToDeliver;

	@XStreamAlias("MaxCshBckAmt")
	public ImpliedCurrencyAndAmount maximumCashBackAmount;

	/**
	 * A Boolean wrapper, so null leaves DbtPrefrdFlg out of the output instead of writing false.
	 */
	@XStreamAlias("DbtPrefrdFlg")
	public Boolean debitPreferredFlag;

	@XStreamAlias("Ccy")
	public ISO4217ActiveCurrency currency;
	
}
