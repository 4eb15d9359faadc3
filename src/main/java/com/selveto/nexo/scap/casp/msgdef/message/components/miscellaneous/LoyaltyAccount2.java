package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardDataReading8Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardIdentificationType1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.AmountUnit1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Xstream alias for the card accquire web service definitions
 */
public class LoyaltyAccount2 implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Current balance for the account (i.e., amount of loyalty points gained or spent).
	 */
	@XStreamAlias("Bal")
	public ImpliedCurrencyAndAmount balance;
	
	/**
	 * Brand of the account.
	 */
	@XStreamAlias("Brnd")
	public String brand;
	
	/**
	 * ISO Currency Code of the account.
	 */
	@XStreamAlias("Ccy")
	public ISO4217ActiveCurrency currency;
	
	/**
	 * Loyalty account identification collected mode. 
	 */
	@XStreamAlias("NtryMd")
	public CardDataReading8Code entryMode;

	/**
	 * Identification type of the card linked to the loyalty account.
	 */
	@XStreamAlias("IdTp")
	public CardIdentificationType1Code identificationType;
	
	/**
	 * Identification of the loyalty account. 
	 */
	@XStreamAlias("LltyId")
	public String loyaltyIdentification;
	
	/**
	 * Owner name of the account.
	 */
	@XStreamAlias("OwnrNm")
	public String ownerName;
	
	/**
	 * Provider of the account.
	 */
	@XStreamAlias("Prvdr")
	public String provider;
	
	/**
	 * Unit of measure of the balance, if not ISO currency code (e.g., loyalty points).
	 */
	@XStreamAlias("Unit")
	public AmountUnit1Code unit;

}
