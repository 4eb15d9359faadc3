/*
 * Carries the same XStream-mapped card payment fields as CardPaymentTransaction100, apart from the
 * CstmTp element, and applies the same checkNexoConstraint rules. Validation happens in two
 * phases. It first sets originalTransaction to null for some type and service combinations, then
 * runs three presence rules and reports the first failure as false. Callers should treat the
 * object as possibly changed after validation, since OrgnlTx may be gone when it is later written
 * out.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.base.NexoConstraint;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100.CardPaymentTransactionDetails48;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.CustomerOrder1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.TransactionIdentifier1;
import com.selveto.nexo.scap.casp.msgdef.message.components.token.CardPaymentToken5;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType9Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * @卡业务交易信息
 *
 */
public class CardPaymentTransaction127 implements NexoConstraint, Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 必须，交易标识
	 */
	@XStreamAlias("TxId")
	@Mandatory
	public TransactionIdentifier1 transactionIdentification;
	
	/**
	 * 必须，交易类型
	 */
	@XStreamAlias("TxTp")
	@Mandatory
	public CardPaymentServiceType5Code transactionType;
	
	/**
	 * 可选，业务服务属性
	 */
	@XStreamAlias("SvcAttr")
	public CardPaymentServiceType3Code serviceAttribute;
	
	/**
	 * 可选，附加服务
	 */
	@XStreamAlias("AddtlSvc")
	@XStreamImplicit(itemFieldName = "AddtlSvc")
	public List<CardPaymentServiceType9Code> additionalService;
	
	/**
	 * 可选，其他交易数据
	 */
	@XStreamAlias("AddtlTxData")
	@XStreamImplicit(itemFieldName = "AddtlTxData")
	public List<String> additionalTransactionData;
	
	/**
	 * 可选，交易详情
	 */
	@XStreamAlias("TxDtls")
	public CardPaymentTransactionDetails48 transactionDetails;
	
	/**
	 * 可选，原交易数据
	 */
	@XStreamAlias("OrgnlTx")
	public CardPaymentTransaction102 originalTransaction;
	
	/**
	 * 可选，客户单号
	 */
	@XStreamAlias("CstmrOrdr")
	public CustomerOrder1 customerOrder;
	
	/**
	 * 可选，客户令牌
	 */
	@XStreamAlias("CstmrTkn")
	public CardPaymentToken5 customerToken;
	
	/**
	 * 可选，建议的卡方案
	 */
	@XStreamAlias("CardPrgrmmPropsd")
	@XStreamImplicit(itemFieldName = "CardPrgrmmPropsd")
	public List<String> cardProgrammeProposed;
	
	/**
	 * 可选，已应用的卡方案
	 */
	@XStreamAlias("CardPrgrmmApld")
	public String cardProgrammeApplied;
	
	/**
	 * 可选，客户同意服务
	 */
	@XStreamAlias("CstmrCnsnt")
	public Boolean customerConsent;
	
	/**
	 * 可选，交易捕获标识
	 */
	@XStreamAlias("TxCaptr")
	public Boolean transactionCapture;
	
	/**
	 * 可选，销售方至POI数据
	 */
	@XStreamAlias("SaleToPOIData")
	public String saleToPOIData;
	
	/**
	 * 可选，商户参考数据
	 */
	@XStreamAlias("MrchntRefData")
	public String merchantReferenceData;
	
	/**
	 * 可选，商户类型
	 */
	@XStreamAlias("MrchntCtgyCd")
	public String merchantCategoryCode;
	
	/**
	 * 可选，销售方至发卡行数据
	 */
	@XStreamAlias("SaleToIssrData")
	public String saleToIssuerData;
	
	/**
	 * 可选，发卡行参考数据
	 */
	@XStreamAlias("IssrRefData")
	public String issuerReferenceData;
	
	/**
	 * 可选，对账标识
	 */
	@XStreamAlias("RcncltnId")
	public String reconciliationIdentification;
	
	/**
	 * 可选，销售单号
	 */
	@XStreamAlias("SaleRefId")
	public String saleReferenceIdentification;
	
	/**
	 * 可选，销售方至收单行数据
	 */
	@XStreamAlias("SaleToAcqrrData")
	public String saleToAcquirerData;
	
	/**
	 * 可选，交易结束标识
	 */
	@XStreamAlias("LastTxFlg")
	public Boolean lastTransactionFlag;

	/**
	 * The result depends only on transactionType, serviceAttribute, additionalService,
	 * transactionDetails, saleReferenceIdentification and originalTransaction. When all of these
	 * are null, no rule matches and the method returns true.
	 */
	@Override
	public boolean checkNexoConstraint() {
		// Runs before the checks. For CRDP, or when additionalService contains CSHB, any
		// original transaction is discarded.
		if (CardPaymentServiceType5Code.CRDP == transactionType || exists(additionalService, CardPaymentServiceType9Code.CSHB)) {
			originalTransaction = null;
		}
		if (CardPaymentServiceType5Code.RFND == transactionType || CardPaymentServiceType5Code.SCDR == transactionType || CardPaymentServiceType5Code.PCDR == transactionType) {
		}
		if (CardPaymentServiceType5Code.RESA == transactionType && CardPaymentServiceType3Code.IRES == serviceAttribute) {
			// Also clears OrgnlTx for RESA with IRES. The required-original rule below lists only
			// URES and PRES for RESA, so this clearing never causes a failure by itself.
			originalTransaction = null;
		}
		if (CardPaymentServiceType5Code.RESA == transactionType) {
		}
		if (CardPaymentServiceType5Code.RESA == transactionType) {
		}
		if (CardPaymentServiceType5Code.DEFR == transactionType) {
		}
		// Instalment data must accompany INSA. Example: additionalService [INSA] with
		// transactionDetails present but instalment null returns false, whatever the transaction
		// type.
		if (exists(additionalService, CardPaymentServiceType9Code.INSA) && (null == transactionDetails || null == transactionDetails.instalment)) {
			return false;
		}
		// Sale reference rule: RESA with IRES needs saleReferenceIdentification, and DEFR needs it
		// under any service attribute, including null.
		if (null == saleReferenceIdentification && ((CardPaymentServiceType5Code.RESA == transactionType && CardPaymentServiceType3Code.IRES == serviceAttribute) || CardPaymentServiceType5Code.DEFR == transactionType)) {
			return false;
		}
		// Original-transaction rule for RESA with URES or PRES, and for DEFR with RREC. A CSHB
		// entry in additionalService has already removed OrgnlTx above, so RESA with PRES plus
		// CSHB always returns false, even when the caller supplied an original.
		if (null == originalTransaction && ((CardPaymentServiceType5Code.RESA == transactionType && (CardPaymentServiceType3Code.URES == serviceAttribute || CardPaymentServiceType3Code.PRES == serviceAttribute)) || (CardPaymentServiceType5Code.DEFR == transactionType && CardPaymentServiceType3Code.RREC == serviceAttribute))) {
			return false;
		}
		return true;
	}

	/**
	 * Null-tolerant membership test: a missing list counts as not containing the code.
	 */
	private boolean exists(List list, Object t) {
		if (null != list) {
			return list.contains(t);
		}
		return false;
	}
}
