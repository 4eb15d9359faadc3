/*
 * Carries the outcome of a retailer card payment, mapped by XStream to and from XML under the
 * short element names in the aliases. Only transactionType is marked Mandatory, and no method ties
 * transactionResponseReason to transactionResponse as ResponseType9 does.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.CardPaymentTransaction100;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.CapturedSignature1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.CardPaymentTransaction94;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ContentInformationType22;
import com.selveto.nexo.scap.casp.msgdef.message.components.token.CardPaymentToken5;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType12Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType3Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card.CardPaymentServiceType9Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO639LanguageCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerResultDetail1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * additionalService and customerOrder are implicit lists, so each entry becomes its own AddtlSvc
 * or CstmrOrdr element with no wrapper. onlineFlag and merchantOverrideFlag are Boolean, so they
 * can stay null rather than being forced to false. A signature can be held as an image in
 * imageCapturedSignature or in protected form in protectedCapturedSignature; nothing here requires
 * either one or rules out both.
 */
public class RetailerPaymentResult2 implements Serializable {
    /**
     * The fixed value lets Java serialization read streams written before fields were added or
     * removed, instead of rejecting them on a computed mismatch.
     */
    private static final long serialVersionUID = 1L;

    // 事务响应
    @XStreamAlias("TxRspn")
    public CardPaymentTransaction94 transactionResponse;

    // 事务响应原因
    @XStreamAlias("RspnRsn")
    public RetailerResultDetail1Code transactionResponseReason;

    // 附加响应信息
    @XStreamAlias("AddtlRspnInf")
    public String additionalResponseInformation;

    // 请求事务
    @XStreamAlias("ReqdTx")
    public CardPaymentTransaction100 requestedTransaction;

    // 服务属性
    @XStreamAlias("SvcAttr")
    public CardPaymentServiceType3Code serviceAttribute;

    // 客户令牌
    @XStreamAlias("CstmrTkn")
    public CardPaymentToken5 customerToken;

    // 事务类型
    @Mandatory
    @XStreamAlias("TxTp")
    public CardPaymentServiceType12Code transactionType;

    // 在线标志
    @XStreamAlias("OnlnFlg")
    public Boolean onlineFlag;

    // 商家覆盖标志
    @XStreamAlias("MrchntOvrrdFlg")
    public Boolean merchantOverrideFlag;

    // 图像捕获签名
    @XStreamAlias("ImgCaptrdSgntr")
    public CapturedSignature1 imageCapturedSignature;

    // 受保护的捕获签名
    @XStreamAlias("PrtctdCaptrdSgntr")
    public ContentInformationType22 protectedCapturedSignature;

    // 客户语言
    @XStreamAlias("CstmrLang")
    public ISO639LanguageCode customerLanguage;

    // 附加服务
    @XStreamAlias("AddtlSvc")
    @XStreamImplicit(itemFieldName = "AddtlSvc")
    public List<CardPaymentServiceType9Code> additionalService;

    // 客户订单
    @XStreamAlias("CstmrOrdr")
    @XStreamImplicit(itemFieldName = "CstmrOrdr")
    public List<CustomerOrder1> customerOrder;
}
