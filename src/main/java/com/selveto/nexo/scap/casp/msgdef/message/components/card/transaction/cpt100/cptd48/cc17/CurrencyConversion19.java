/*
 * Describes one currency conversion: the source and target currency details, the exchange rate and
 * its inverse, quotation and expiry times, the original and resulting amounts, and repeated
 * commission, mark-up and declaration entries. Five fields are annotated @Mandatory, matching
 * their occur=[1] counts; the rest may be null. Rates are held as String, so no number is parsed
 * here, and any arithmetic linking originalAmount, exchangeRate and resultingAmount must parse
 * them first. Each list entry is written as its own element through an implicit collection, and
 * the lists start null. Source and target use two separate classes with identical fields.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100.cptd48.cc17;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100.cptd48.cc17.cc19.Commission18;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100.cptd48.cc17.cc19.Commission19;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100.cptd48.cc17.cc19.CurrencyDetails2;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100.cptd48.cc17.cc19.CurrencyDetails3;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100.cptd48.cc17.cc19.OriginalAmountDetails1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * A class for the element CurrencyConversion19
 *
 */
public class CurrencyConversion19 implements Serializable {
    /**
     * Kept at 1, so Java serialization accepts older streams of this class. Fields added since
     * then come back null, including mandatory ones such as exchangeRate, so a deserialized object
     * may lack values that the annotations require.
     */
    private static final long serialVersionUID = 1L;

    /**
     * SourceCurrency : occur=[1]
     */
    @Mandatory
    @XStreamAlias("SrcCcy")
    public CurrencyDetails2 sourceCurrency;

    /**
     * TargetCurrency : occur=[1]
     */
    @Mandatory
    @XStreamAlias("TrgtCcy")
    public CurrencyDetails3 targetCurrency;

    /**
     * CurrencyConversionIdentification : occur=[0]
     */
    @XStreamAlias("CcyConvsId")
    public String currencyConversionIdentification;

    /**
     * ExchangeRate : occur=[1]
     */
    @Mandatory
    @XStreamAlias("XchgRate")
    public String exchangeRate;

    /**
     * InvertedExchangeRate : occur=[0]
     */
    @XStreamAlias("NvrtdXchgRate")
    public String invertedExchangeRate;

    /**
     * QuotationDate : occur=[0]
     */
    @XStreamAlias("QtnDt")
    public ISODateTime quotationDate;

    /**
     * ValidUntil : occur=[0]
     */
    @XStreamAlias("VldUntil")
    public ISODateTime validUntil;

    /**
     * OriginalAmount : occur=[1]
     */
    @Mandatory
    @XStreamAlias("OrgnlAmt")
    public OriginalAmountDetails1 originalAmount;

    /**
     * ResultingAmount : occur=[1]
     */
    @Mandatory
    @XStreamAlias("RsltgAmt")
    public ImpliedCurrencyAndAmount resultingAmount;

    /**
     * CommissionDetails : occur=[0..unbounded]
     */
    @XStreamAlias("ComssnDtls")
    @XStreamImplicit(itemFieldName = "ComssnDtls")
    public List<Commission19> commissionDetails;

    /**
     * MarkUpDetails : occur=[0..unbounded]
     */
    @XStreamAlias("MrkUpDtls")
    @XStreamImplicit(itemFieldName = "MrkUpDtls")
    public List<Commission18> markUpDetails;

    /**
     * DeclarationDetails : occur=[0..unbounded]
     */
    @XStreamAlias("DclrtnDtls")
    @XStreamImplicit(itemFieldName = "DclrtnDtls")
    public List<ActionMessage7> declarationDetails;
}
