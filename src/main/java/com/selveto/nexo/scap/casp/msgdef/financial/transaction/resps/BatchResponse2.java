/*
 * Models a batch reply as a list of performed transactions, which XStream writes as repeated
 * PrfrmdTx elements with no wrapping list element.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * BatchResponse2
 */
public class BatchResponse2 implements Serializable {
	private static final long serialVersionUID = 1L;

	@XStreamImplicit(itemFieldName="PrfrmdTx")
	@XStreamAlias("PrfrmdTx")
	public List<PerformedTransaction2> performedTransaction;
}
