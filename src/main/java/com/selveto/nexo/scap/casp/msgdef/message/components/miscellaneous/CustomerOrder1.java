package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.AmountUnit1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Xstream alias for the card accquire web service definitions
 */
public class CustomerOrder1 implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Identification of who accessed the order.
	 */
	@XStreamAlias("AccsdBy")
	public String accessedBy;
	
	/**
	 * Additional information for the order. 
	 */
	@XStreamAlias("AddtlInf")
	public String additionalInformation;

	/**
	 * Currency for all amounts in the order.
	 */
	@XStreamAlias("Ccy")
	public ISO4217ActiveCurrency currency;
	
	/**
	 * Current amount of the order.
	 */
	@XStreamAlias("CurAmt")
	public ImpliedCurrencyAndAmount currentAmount;
	
	/**
	 * Customer order identification for the order. 
	 */
	@XStreamAlias("CstmrOrdrId")
	@Mandatory
	public String customerOrderIdentification;
	
	/**
	 * End date of the customer order.
	 */
	@XStreamAlias("EndDt")
	public ISODateTime endDate;
	
	/**
	 * Forecasted total amount of the order. 
	 */
	@XStreamAlias("FrcstdAmt")
	@Mandatory
	public ImpliedCurrencyAndAmount forecastedAmount;
	
	/**
	 * Indicates whether the customer order is open.
	 */
	@XStreamAlias("OpnOrdrStat")
	public Boolean openOrderState;
	
	/**
	 * Sale reference identification referenced to the order. 
	 */
	@XStreamAlias("SaleRefId")
	@Mandatory
	public String saleReferenceIdentification;

	/**
	 * Start date of the customer order.
	 */
	@XStreamAlias("StartDt")
	@Mandatory
	public ISODateTime startDate;
	
	/**
	 * Unit of measure of the amounts. 
	 */
	@XStreamAlias("Unit")
	public AmountUnit1Code unit;

}
