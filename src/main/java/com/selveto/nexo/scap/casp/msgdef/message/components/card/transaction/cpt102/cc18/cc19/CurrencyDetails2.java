/*
 * Describes the source currency of a conversion by an optional name, an alphabetic code, a numeric
 * code and a decimal count. Each is mapped to an XML element by XStream.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt102.cc18.cc19;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.ISO3NumericCurrencyCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class CurrencyDetails2 implements Serializable {

    private static final long serialVersionUID = 1L;

    public @XStreamAlias("Nm")
    String name; // 0..1
    public @XStreamAlias("AlphaCd")
    @Mandatory ISO4217ActiveCurrency alphaCode; // 1..1
    public @XStreamAlias("NmrcCd")
    @Mandatory ISO3NumericCurrencyCode numericCode; // 1..1
    /**
     * A boxed Long, so an unset value stays null instead of reading as zero decimals.
     */
    public @XStreamAlias("Dcml")
    @Mandatory Long decimal; // 1..1

}
