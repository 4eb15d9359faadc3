/*
 * Carries a loyalty reply: POI and sale transaction identifiers, both marked mandatory, plus
 * repeated results and an optional reconciliation identifier, all bound to XML element aliases by
 * XStream.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.loyalty.LoyaltyResult2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * LoyaltyResponse2
 */
public class LoyaltyResponse2 implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Held as a plain string, whereas the sale identifier below uses the TransactionIdentifier1
	 * type.
	 */
	@Mandatory
	@XStreamAlias("POITxId")
	public String poiTransactionIdentification;

	@Mandatory
	@XStreamAlias("SaleTxId")
	public TransactionIdentifier1 saleTransactionIdentification;

	@XStreamImplicit(itemFieldName="Rslt")
	@XStreamAlias("Rslt")
	public List<LoyaltyResult2> result;

	@XStreamAlias("POIRcncltnId")
	public String poiReconciliationIdentification;
}
