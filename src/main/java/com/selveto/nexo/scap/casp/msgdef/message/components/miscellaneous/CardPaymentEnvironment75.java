package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous;

import com.selveto.nexo.scap.casp.msgdef.message.components.acquirer.Acquirer10;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.Cardholder16;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.Check1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.Organisation32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.PaymentCard30;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.PointOfInteraction10;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.RetailerSaleEnvironment2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.StoredValueAccount2;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ContentInformationType22;
import com.selveto.nexo.scap.casp.msgdef.message.components.token.CardPaymentToken5;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * Xstream alias for the card accquire web service definitions
 */
public class CardPaymentEnvironment75 implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * Data relating to the Acquirer. 
	 */
	@XStreamAlias("Acqrr")
	public Acquirer10 acquirer;
	
	/**
	 * Data relating to the bank card used to make a payment. 
	 */
	@XStreamAlias("Card")
	public PaymentCard30 card;
	
	/**
	 * Data relating to the Cardholder. 
	 */
	@XStreamAlias("Crdhldr")
	public Cardholder16 cardholder;
	
	/**
	 * Data relating to the check used for the payment. 
	 */
	@XStreamAlias("Chck")
	public Check1 check;
	
	/**
	 * Payment device (e.g., a mobile phone). 
	 */
	@XStreamAlias("CstmrDvc")
	public CustomerDevice1 customerDevice;
	
	/**
	 * Details of the Cardholder loyalty accounts. 
	 */
	@XStreamAlias("LltyAcct")
	@XStreamImplicit(itemFieldName="LltyAcct")
	public List<LoyaltyAccount2> loyaltyAccount;
	
	/**
	 * Data relating to the Merchant. 
	 */
	@XStreamAlias("Mrchnt")
	public Organisation32 merchant;
	
	/**
	 * Data relating to the Token used to make a payment. 
	 */
	@XStreamAlias("PmtTkn")
	public CardPaymentToken5 paymentToken;
	
	/**
	 * Data relating to the Point-of-Interaction where the card payment was made. 
	 */
	@XStreamAlias("POI")
	public PointOfInteraction10 poi;
	
	/**
	 * Personal data as provided in various countries to manage personal security. 
	 */
	@XStreamAlias("PrtctdCrdhldrData")
	public ContentInformationType22 protectedCardholderData;
	
	/**
	 * Data relating to the retailer sale. 
	 */
	@XStreamAlias("SaleEnvt")
	public RetailerSaleEnvironment2 saleEnvironment;
	
	/**
	 * Details of the Cardholder accounts, which expose the balance as well. 
	 */
	@XStreamAlias("StordValAcct")
	@XStreamImplicit(itemFieldName="StordValAcct")
	public List<StoredValueAccount2> storedValueAccount;
	
	/**
	 * Wallet used for the payment. 
	 */
	@XStreamAlias("Wllt")
	public CustomerDevice1 wallet;

}
