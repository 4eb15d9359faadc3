/*
 * Describes the target currency of a conversion with the same four fields and element names as
 * CurrencyDetails2. The two are distinct classes, so a change to one does not carry over to the
 * other.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt102.cc18.cc19;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.ISO3NumericCurrencyCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class CurrencyDetails3 implements Serializable {

    private static final long serialVersionUID = 1L;

    public @XStreamAlias("Nm")
    String name; // 0..1
    public @XStreamAlias("AlphaCd")
    @Mandatory ISO4217ActiveCurrency alphaCode; // 1..1
    public @XStreamAlias("NmrcCd")
    @Mandatory ISO3NumericCurrencyCode numericCode; // 1..1
    /**
     * A null here means the value was never set, which differs from a count of zero.
     */
    public @XStreamAlias("Dcml")
    @Mandatory Long decimal; // 1..1

}
