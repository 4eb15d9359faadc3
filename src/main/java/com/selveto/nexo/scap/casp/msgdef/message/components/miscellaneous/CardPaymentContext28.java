package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous;

import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.CardDirectDebit2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.PaymentContext27;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.SaleContext4;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Xstream alias for the card accquire web service definitions
 */
public class CardPaymentContext28 implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Information about the direct debit Card Payment. 
	 */
	@XStreamAlias("DrctDbtCntxt")
	public CardDirectDebit2 directDebitContext;
	
	/**
	 * Information about the context of the card payment. 
	 */
	@XStreamAlias("PmtCntxt")
	public PaymentContext27 paymentContext;
	
	/**
	 * Specific data for card payment made in an 'attended' (typically Point Of Sale) scenario. 
	 */
	@XStreamAlias("SaleCntxt")
	public SaleContext4 saleContext;

}
