/*
 * Describes the original transaction that CardPaymentTransaction100 and CardPaymentTransaction127
 * hold in their OrgnlTx field. It does so through identifiers on the POI, sale, issuer and
 * authorisation sides, plus currency-conversion details. The checkNexoConstraint methods of those
 * two classes can set that field to null or require it to be present, depending on transaction
 * type and service attribute.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction;

import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt102.CurrencyConversion18;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification32;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * @卡支付交易组件102
 *
 */
public class CardPaymentTransaction102 implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 可选，POI里交易标识
	 */
	@XStreamAlias("TxId")
	public TransactionIdentifier1 transactionIdentification;
	
	/**
	 * 可选， 销售终端标识
	 */
	@XStreamAlias("POIId")
	public GenericIdentification32 poiIdentification;
	
	/**
	 * 可选，销售参考标识
	 */
	@XStreamAlias("SaleRefId")
	public String saleReferenceIdentification;
	
	/**
	 * 可选，发卡行参考数据
	 */
	@XStreamAlias("IssrRefData")
	public String issuerReferenceData;
	
	/**
	 * 可选，授权码
	 */
	@XStreamAlias("AuthstnCd")
	public String authorisationCode;
	
	/**
	 * 可选，授权ID
	 */
	@XStreamAlias("AuthstnId")
	public String authorisationId;
	
	/**
	 * 可选，货币兑换信息
	 */
	@XStreamAlias("CcyConvs")
	public CurrencyConversion18 currencyConversion;

}
