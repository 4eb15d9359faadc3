package com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.loyalty.LoyaltyResult2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ResponseType9;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.RetailerPaymentResult2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * PerformedTransaction2
 */
public class PerformedTransaction2 implements NexoConstraint, Serializable {
	private static final long serialVersionUID = 1L;

	/** Response of this performed transaction. */
	@Mandatory
	@XStreamAlias("Rspn")
	public ResponseType9 response;

	/** Reversed amount per performed transaction if a reversal was performed. */
	@XStreamAlias("RvsdAmt")
	public ImpliedCurrencyAndAmount reversedAmount;

	/**
	 * Same RetailerPaymentResult2 type as in PaymentResponse2, but aliased PmtRslt here rather
	 * than RtlrPmtRslt.
	 */
	@XStreamAlias("PmtRslt")
	public RetailerPaymentResult2 paymentResult;

	/**
	 * Each loyalty result becomes its own LltyRslt element; a null list writes nothing.
	 */
	@XStreamImplicit(itemFieldName="LltyRslt")
	@XStreamAlias("LltyRslt")
	public List<LoyaltyResult2> loyaltyResult;

	/** Unique identifier from the POI for the performed transaction. */
	@XStreamAlias("POITxId")
	public TransactionIdentifier1 poiTransactionIdentification;

	/** Unique identifier from the Sale System for the performed transaction. */
	@XStreamAlias("SaleTxId")
	public TransactionIdentifier1 saleTransactionIdentification;

	/** Reconciliation identification given by the POI. */
	@XStreamAlias("POIRcncltnId")
	public String poiReconciliationIdentification;

	/**
	 * Imposes no cross-field rule. Every instance passes, even one whose mandatory response is
	 * null.
	 */
	@Override
	public boolean checkNexoConstraint() {
		return true;
	}
}
