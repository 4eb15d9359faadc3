/*
 * Holds the outcome of a currency conversion as a serializable record mapped to XML by XStream. It
 * has a required result code, optional reason text and any number of CurrencyConversion19 detail
 * entries.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt102;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt102.cc18.CurrencyConversion19;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.CurrencyConversionResponse3Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class CurrencyConversion18 implements Serializable {

    private static final long serialVersionUID = 1L;

    public @XStreamAlias("Rslt")
    @Mandatory CurrencyConversionResponse3Code result; // 1..1
    public @XStreamAlias("RsltRsn")
    String resultReason; // 0..1
    /**
     * The implicit mapping writes each entry as its own ConvsDtls element with no wrapper element,
     * and a null list writes no elements.
     */
    public @XStreamAlias("ConvsDtls")
    @XStreamImplicit(itemFieldName = "ConvsDtls")
    List<CurrencyConversion19> conversionDetails;

}
