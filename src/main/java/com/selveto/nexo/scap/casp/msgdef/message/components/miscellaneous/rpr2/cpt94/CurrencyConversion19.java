/*
 * Carries a currency conversion offer in which the source and target currencies, the exchange
 * rate, the original amount and the resulting amount are all marked @Mandatory. The inverted rate,
 * the commission and mark-up details, the declaration texts, the identifier, and the quotation and
 * expiry times are optional. Repeated parts are written as sibling XML elements through XStream
 * implicit collections.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.cc19.Commission18;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.cc19.Commission19;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.cc19.CurrencyDetails2;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.cc19.CurrencyDetails3;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.rpr2.cpt94.cc19.OriginalAmountDetails1;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class CurrencyConversion19 implements Serializable {

    private static final long serialVersionUID = 1L;
    @XStreamAlias("ComssnDtls")
    @XStreamImplicit(itemFieldName = "ComssnDtls")
    public List<Commission19> commissionDetails;
    @XStreamAlias("CcyConvsId")
    public String currencyConversionIdentification;
    @XStreamAlias("DclrtnDtls")
    @XStreamImplicit(itemFieldName = "DclrtnDtls")
    public List<ActionMessage7> declarationDetails;
    /**
     * Kept as a string, so the rate is never parsed here. exchangeRate and invertedExchangeRate
     * are not checked against each other, and resultingAmount is not recomputed from
     * originalAmount and the rate.
     */
    @Mandatory
    @XStreamAlias("XchgRate")
    public String exchangeRate;
    @XStreamAlias("NvrtdXchgRate")
    public String invertedExchangeRate;
    @XStreamAlias("MrkUpDtls")
    @XStreamImplicit(itemFieldName = "MrkUpDtls")
    public List<Commission18> markUpDetails;
    @Mandatory
    @XStreamAlias("OrgnlAmt")
    public OriginalAmountDetails1 originalAmount;
    @XStreamAlias("QtnDt")
    public ISODateTime quotationDate;
    @Mandatory
    @XStreamAlias("RsltgAmt")
    public ImpliedCurrencyAndAmount resultingAmount;
    @Mandatory
    @XStreamAlias("SrcCcy")
    public CurrencyDetails2 sourceCurrency;
    @Mandatory
    @XStreamAlias("TrgtCcy")
    public CurrencyDetails3 targetCurrency;
    /**
     * validUntil and quotationDate are stored as given, and no code here compares them with each
     * other or with the current time.
     */
    @XStreamAlias("VldUntil")
    public ISODateTime validUntil;

}
