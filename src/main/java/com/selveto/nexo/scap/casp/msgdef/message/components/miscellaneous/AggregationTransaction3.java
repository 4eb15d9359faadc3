package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous;

import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.at3.DetailedAmount21;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * Xstream alias for the card accquire web service definitions
 */
public class AggregationTransaction3 implements Serializable{

	/**
	 * Each IndvPmt entry is written as a repeated sibling element with no wrapper. NbOfPmts is
	 * carried separately and is never compared with the list size here, so callers keep the two
	 * consistent.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Date and time of the first payment. 
	 */
	@XStreamAlias("FrstPmtDtTm")
	public ISODateTime firstPaymentDateTime;
	
	/**
	 * Details of an individual payment. 
	 */
	@XStreamAlias("IndvPmt")
	@XStreamImplicit(itemFieldName="IndvPmt")
	public List<DetailedAmount21> individualPayment;
	
	/**
	 * Date and time of the last payment. 
	 */
	@XStreamAlias("LastPmtDtTm")
	public ISODateTime lastPaymentDateTime;
	
	/**
	 * Number of individual payments. 
	 */
	@XStreamAlias("NbOfPmts")
	public Long numberOfPayments;

}
