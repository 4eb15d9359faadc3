package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.AttendanceContext2Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.UnitOfMeasure6Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.indicator.PlusOrMinusIndicator;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Xstream alias for the card accquire web service definitions
 */
public class Product6 implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Additional product code. 
	 */
	@XStreamAlias("AddtlPdctCd")
	public String additionalProductCode;
	
	/**
	 * Additional product description. 
	 */
	@XStreamAlias("AddtlPdctDesc")
	public String additionalProductDescription;
	
	/**
	 * Location where the product should be delivered. 
	 */
	@XStreamAlias("DlvryLctn")
	public String deliveryLocation;
	
	/**
	 * Identifies the service associated with the sale. 
	 */
	@XStreamAlias("DlvrySvc")
	public AttendanceContext2Code deliveryService;
	
	/**
	 * Item identification.
	 */
	@XStreamAlias("ItmId")
	public String itemIdentification;
	
	/**
	 * Product amount. 
	 */
	@XStreamAlias("PdctAmt")
	@Mandatory
	public ImpliedCurrencyAndAmount productAmount;
	
	/**
	 * Sign of the product amount. 
	 */
	@XStreamAlias("PdctAmtSgn")
	public PlusOrMinusIndicator productAmountSign;
	
	/**
	 * Product code as provided by retailer. 
	 */
	@XStreamAlias("PdctCd")
	@Mandatory
	public String productCode;
	
	/**
	 * Product description. 
	 */
	@XStreamAlias("PdctDesc")
	public String productDescription;
	
	/**
	 * Product quantity. 
	 */
	@XStreamAlias("PdctQty")
	public String productQuantity;
	
	/**
	 * Indicates the retail channel where the product was purchased. 
	 */
	@XStreamAlias("SaleChanl")
	public String saleChannel;
	
	/**
	 * Type of tax applied to the product.
	 */
	@XStreamAlias("TaxTp")
	public String taxType;
	
	/**
	 * Unit of measure of the amount. 
	 */
	@XStreamAlias("UnitOfMeasr")
	public UnitOfMeasure6Code unitOfMeasure;
	
	/**
	 * Product price per unit. 
	 */
	@XStreamAlias("UnitPric")
	public ImpliedCurrencyAndAmount unitPrice;
	
	/**
	 * Unit price sign.
	 */
	@XStreamAlias("UnitPricSgn")
	public PlusOrMinusIndicator unitPriceSign;
	
	/**
	 * Value added tax. 
	 */
	@XStreamAlias("ValAddedTax")
	public ImpliedCurrencyAndAmount valueAddedTax;

}
