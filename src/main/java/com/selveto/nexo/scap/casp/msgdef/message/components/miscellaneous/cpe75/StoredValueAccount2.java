/*
 * Describes a stored value account as XStream-aliased public fields. It holds an identification
 * type and value, a balance with a separate currency, an expiry date, owner name, provider, entry
 * mode, brand, and account type. No field is marked @Mandatory, and the class does no checks, so
 * each value is whatever the caller assigned.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardDataReading8Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardIdentificationType1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.StoredValueAccountType1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class StoredValueAccount2 implements Serializable {

	private static final long serialVersionUID = 1L;
    
	@XStreamAlias("IdTp")
	public CardIdentificationType1Code identificationType;
    
	@XStreamAlias("Id")
	public String                      identification;
    
	/**
	 * The balance amount carries no currency here; the Ccy field beside it is the only currency
	 * the account records.
	 */
	@XStreamAlias("Bal")
	public ImpliedCurrencyAndAmount    balance;
    
	@XStreamAlias("Ccy")
	public ISO4217ActiveCurrency       currency;
    
	/**
	 * The expiry date is kept as raw text. Nothing here parses it or checks its format, so any
	 * string is written as given.
	 */
	@XStreamAlias("XpryDt")
	public String                      expiryDate;
    
	@XStreamAlias("OwnrNm")
	public String                      ownerName;
    
	@XStreamAlias("Prvdr")
	public String                      provider;
    
	/**
	 * The entry mode uses the CardDataReading8Code code type, while the provider and brand
	 * alongside it are free strings.
	 */
	@XStreamAlias("NtryMd")
	public CardDataReading8Code        entryMode;
    
	@XStreamAlias("Brnd")
	public String                      brand;
    
	/**
	 * The account type is a code type, so only values defined by StoredValueAccountType1Code can
	 * be assigned.
	 */
	@XStreamAlias("AcctTp")
	public StoredValueAccountType1Code accountType;
    
}
