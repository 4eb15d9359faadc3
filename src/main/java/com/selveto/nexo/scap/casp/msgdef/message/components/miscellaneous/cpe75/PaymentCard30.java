/*
 * Maps payment card data to XML through XStream aliases. It mixes code-typed fields (currency,
 * country, product type) with free strings, a list of allowed products, a Boolean flag, a raw byte
 * array, and nested plain and protected card data objects. It also implements NexoConstraint,
 * whose check accepts any state of these fields.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75;

import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.PlainCardData15;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ContentInformationType22;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.ISO3NumericCurrencyCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardProductType1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO3166CountryCode;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class PaymentCard30 implements NexoConstraint, Serializable {

	private static final long serialVersionUID = 1L;

	@Override
	public boolean checkNexoConstraint() {
		return true;
	}

	@XStreamAlias("CardBrnd")
	public String cardBrand;
	
	/**
	 * Currency and country are held as code-set types, while the brand, application identification
	 * and most other descriptors are plain strings with no format enforced here.
	 */
	@XStreamAlias("CardCcyCd")
	public ISO3NumericCurrencyCode cardCurrencyCode;
	
	@XStreamAlias("CardCtryCd")
	public ISO3166CountryCode cardCountryCode;
	
	@XStreamAlias("Aid")
	public String applicationIdentification;
	
	@XStreamAlias("CardPdctTp")
	public CardProductType1Code cardProductType;
	
	@XStreamAlias("CardPdctSubTp")
	public String cardProductSubType;
	
	@XStreamAlias("CardPdctPrfl")
	public String cardProductProfile;
	
	@XStreamAlias("IssrBIN")
	public String issuerBIN;
	
	/**
	 * Implicit list: each allowed product string is written as its own AllwdPdct element. Two
	 * entries yield two sibling elements with no wrapping list element.
	 */
	@XStreamAlias("AllwdPdct")
	@XStreamImplicit(itemFieldName="AllwdPdct")
	public List<String> allowedProduct;
	
	/**
	 * The Boolean wrapper lets null mean the flag was not sent, separate from an explicit false. A
	 * primitive boolean could not leave the element out.
	 */
	@XStreamAlias("IntrnlCard")
	public Boolean internationalCard;
	
	@XStreamAlias("AddtlCardData")
	public String additionalCardData;
	
	@XStreamAlias("SvcOptn")
	public String serviceOption;
	
	@XStreamAlias("PlainCardData")
	public PlainCardData15 plainCardData;
	
	/**
	 * The private card data is held as raw bytes. Its text form inside PrvtCardData depends on the
	 * XStream converter for byte arrays.
	 */
	@XStreamAlias("PrvtCardData")
	public byte[] privateCardData;
	
	@XStreamAlias("PrtctdCardData")
	public ContentInformationType22 protectedCardData;

	@XStreamAlias("MskdPAN")
	public String maskedPAN;
	
	@XStreamAlias("PmtAcctRef")
	public String paymentAccountReference;
	
}
