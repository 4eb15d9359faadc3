/*
 * Describes one conversion offer field by field for XML mapping: the original amount, source and
 * target currency descriptions, optional mark-up and commission lists, and the resulting amount
 * with its exchange rate. It also holds optional quotation and validity timestamps, declaration
 * messages and a conversion identifier. It has no logic, so callers fill the public fields
 * directly.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt102.cc18;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt102.cc18.cc19.Commission18;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt102.cc18.cc19.Commission19;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt102.cc18.cc19.CurrencyDetails2;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt102.cc18.cc19.CurrencyDetails3;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt102.cc18.cc19.OriginalAmountDetails1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class CurrencyConversion19 implements Serializable {

    private static final long serialVersionUID = 1L;

    public @XStreamAlias("OrgnlAmt")
    @Mandatory OriginalAmountDetails1 originalAmount; // 1..1
    public @XStreamAlias("SrcCcy")
    @Mandatory CurrencyDetails2 sourceCurrency; // 1..1
    public @XStreamAlias("TrgtCcy")
    @Mandatory CurrencyDetails3 targetCurrency; // 1..1
    /**
     * Three repeating groups are mapped implicitly. Their items appear as sibling elements named
     * MrkUpDtls, ComssnDtls and DclrtnDtls directly inside this element, with no enclosing list
     * element.
     */
    public @XStreamAlias("MrkUpDtls")
    @XStreamImplicit(itemFieldName = "MrkUpDtls")
    List<Commission18> markUpDetails;
    public @XStreamAlias("ComssnDtls")
    @XStreamImplicit(itemFieldName = "ComssnDtls")
    List<Commission19> commissionDetails;
    public @XStreamAlias("RsltgAmt")
    @Mandatory ImpliedCurrencyAndAmount resultingAmount; // 1..1
    /**
     * Rates are kept as text, so their digits pass through unchanged with no floating-point
     * rounding.
     */
    public @XStreamAlias("XchgRate")
    @Mandatory String exchangeRate; // 1..1
    public @XStreamAlias("NvrtdXchgRate")
    String invertedExchangeRate; // 0..1
    /**
     * Both timestamps use ISODateTime and may stay null when not sent.
     */
    public @XStreamAlias("QtnDt")
    ISODateTime quotationDate; // 0..1
    public @XStreamAlias("VldUntil")
    ISODateTime validUntil; // 0..1
    public @XStreamAlias("DclrtnDtls")
    @XStreamImplicit(itemFieldName = "DclrtnDtls")
    List<ActionMessage7> declarationDetails;
    public @XStreamAlias("CcyConvsId")
    String currencyConversionIdentification; // 0..1

}
