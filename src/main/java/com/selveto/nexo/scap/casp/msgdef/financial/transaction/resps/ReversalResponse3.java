/*
 * Holds the reply to a reversal of an earlier card payment: a mandatory sale identifier and
 * reversal result, plus optional identifiers, authorisation result, amounts, currency, transaction
 * type and receipts. The nested result type bundles the customer token, orders, ICC data and the
 * original payment transaction. Every public field is mapped by XStream to the XML element named
 * in its alias.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.amount.DetailedAmount15;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.CardPaymentTransaction100;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CustomerOrder1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.PaymentReceipt2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.AuthorisationResult14;
import com.selveto.nexo.scap.casp.msgdef.message.components.token.CardPaymentToken5;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardAccountType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * ReversalResponse3
 */
public class ReversalResponse3 implements Serializable {
	private static final long serialVersionUID = 1L;

	@Mandatory
	@XStreamAlias("SaleTxId")
	public TransactionIdentifier1 saleTransactionIdentification;

	@XStreamAlias("POITxId")
	public TransactionIdentifier1 poiTransactionIdentification;

	@XStreamAlias("SaleRefId")
	public String saleReferenceIdentification;

	@XStreamAlias("IssrRefData")
	public String issuerReferenceData;

	/**
	 * Typed by the nested RetailerReversalResult2 below, and with the sale identifier the only two
	 * fields marked mandatory.
	 */
	@Mandatory
	@XStreamAlias("RvslTxRslt")
	public RetailerReversalResult2 reversalTransactionResult;

	@XStreamAlias("AuthstnRslt")
	public AuthorisationResult14 authorisationResult;

	@XStreamAlias("RvsdAmt")
	public ImpliedCurrencyAndAmount reversedAmount;

	@XStreamAlias("Ccy")
	public ISO4217ActiveCurrency currency;

	@XStreamAlias("AcctTp")
	public CardAccountType3Code accountType;

	@XStreamAlias("DtldAmt")
	public DetailedAmount15 detailedAmount;

	@XStreamAlias("TxTp")
	public CardPaymentServiceType5Code transactionType;

	/**
	 * Implicit list, so each receipt appears as a separate Rct element; with no initializer it
	 * stays null until set.
	 */
	@XStreamImplicit(itemFieldName="Rct")
	@XStreamAlias("Rct")
	public List<PaymentReceipt2> receipt;

	@XStreamAlias("POIRcncltnId")
	public String poiReconciliationIdentification;

	/**
	 * Static, so its instances hold no reference to an enclosing ReversalResponse3 and can be
	 * built on their own during deserialization.
	 */
	public static class RetailerReversalResult2 implements Serializable {
		private static final long serialVersionUID = 1L;

		@XStreamAlias("CstmrTkn")
		public CardPaymentToken5 customerToken;

		@XStreamAlias("CstmrOrdr")
		@XStreamImplicit(itemFieldName="CstmrOrdr")
		public List<CustomerOrder1> customerOrder;

		/**
		 * XStream's default converter writes byte arrays as Base64 text, so this element holds
		 * encoded text rather than raw bytes.
		 */
		@XStreamAlias("ICCRltdData")
		public byte[] iCCRelatedData;

		@XStreamAlias("OrgnlPmtTx")
		public CardPaymentTransaction100 originalPaymentTransaction;

		/**
		 * Shares the POIRcncltnId alias with the outer field, but this one sits inside the
		 * RvslTxRslt element.
		 */
		@XStreamAlias("POIRcncltnId")
		public String poiReconciliationIdentification;
	}
}
