/*
 * Carries a stored-value reply: a mandatory POI transaction identifier, repeated result entries
 * and repeated receipts, each list written by XStream as sibling elements with no wrapper.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.financial.transaction.storevalue.StoredValueData3;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.PaymentReceipt2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * StoredValueResponse3
 */
public class StoredValueResponse3 implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Neither list has an initializer, so either may be null when its elements are absent.
	 */
	@XStreamImplicit(itemFieldName="Rslt")
	@XStreamAlias("Rslt")
	public List<StoredValueData3> result;

	@Mandatory
	@XStreamAlias("POITxId")
	public TransactionIdentifier1 poiTransactionIdentification;

	@XStreamAlias("Rct")
	@XStreamImplicit(itemFieldName="Rct")
	public List<PaymentReceipt2> receipt;
}
