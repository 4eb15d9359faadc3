/*
 * Holds the reply to a card acquisition as public fields that XStream maps to and from XML
 * elements by their short aliases. The repeated parts are implicit lists, and the sale transaction
 * identifier is the only field marked mandatory.
 */
package com.selveto.nexo.scap.casp.msgdef.financial.transaction.resps;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CustomerOrder1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.LoyaltyAccount2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO639LanguageCode;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * CardAcquisitionResponse2
 */
public class CardAcquisitionResponse2 implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Payment means chosen by the customer. */
	@XStreamImplicit(itemFieldName="PmtBrnd")
	@XStreamAlias("PmtBrnd")
	public List<String> paymentBrand;

	/** Language chosen by the customer. */
	@XStreamAlias("CstmrLang")
	public ISO639LanguageCode customerLanguage;

	/**
	 * Implicit, so each loyalty account appears as its own LltyAcct element directly inside this
	 * response, with no surrounding list element.
	 */
	@XStreamAlias("LltyAcct")
	@XStreamImplicit(itemFieldName="LltyAcct")
	public List<LoyaltyAccount2> loyaltyAccount;

	@Mandatory
	@XStreamAlias("SaleTxId")
	public TransactionIdentifier1 saleTransactionIdentification;

	@XStreamAlias("CstmrOrdr")
	@XStreamImplicit(itemFieldName="CstmrOrdr")
	public List<CustomerOrder1> customerOrder;

	/**
	 * Unlike the sale identifier, this POI identifier is not marked mandatory.
	 */
	@XStreamAlias("POITxId")
	public TransactionIdentifier1 poiTransactionIdentification;
}
