/*
 * Describes the reply to a payment: two mandatory transaction identifiers, the retailer result,
 * and optional receipts, customer orders, loyalty results and reference data. XStream reads and
 * writes each public field under its alias, and the three lists are implicit, so their items
 * appear as repeated sibling elements.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.loyalty.LoyaltyResult2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CustomerOrder1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.PaymentReceipt2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.RetailerPaymentResult2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardAccountType3Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * PaymentResponse2
 */
public class PaymentResponse2 implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Not marked mandatory, so a reply may omit the retailer result.
	 */
	@XStreamAlias("RtlrPmtRslt")
	public RetailerPaymentResult2 retailerPaymentResult;

	@Mandatory
	@XStreamAlias("POITxId")
	public TransactionIdentifier1 poiTransactionIdentification;

	@Mandatory
	@XStreamAlias("SaleTxId")
	public TransactionIdentifier1 saleTransactionIdentification;

	/**
	 * The field has no initializer, so it is null until set, and with no PmtRct elements in the
	 * XML it may stay null rather than empty; check before iterating.
	 */
	@XStreamAlias("PmtRct")
	@XStreamImplicit(itemFieldName="PmtRct")
	public List<PaymentReceipt2> paymentReceipt;

	@XStreamAlias("CstmrOrdr")
	@XStreamImplicit(itemFieldName="CstmrOrdr")
	public List<CustomerOrder1> customerOrder;

	@XStreamAlias("LltyRslt")
	@XStreamImplicit(itemFieldName="LltyRslt")
	public List<LoyaltyResult2> loyaltyResult;

	@XStreamAlias("SaleRefId")
	public String saleReferenceIdentification;

	@XStreamAlias("POIRcncltnId")
	public String poiReconciliationIdentification;

	@XStreamAlias("AcctTp")
	public CardAccountType3Code accountType;

	@XStreamAlias("IssrRefData")
	public String issuerReferenceData;
}
