/*
 * Carries one commission entry of a currency conversion as an amount rather than a rate, with
 * optional free text. It shares the AddtlInf element name with the rate-based entry, so the two
 * differ only in Amt versus Rate.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt102.cc18.cc19;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.amount.ImpliedCurrencyAndAmount;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class Commission19 implements Serializable {

    private static final long serialVersionUID = 1L;

    public @XStreamAlias("Amt")
    @Mandatory ImpliedCurrencyAndAmount amount; // 1..1
    public @XStreamAlias("AddtlInf")
    String additionalInformation; // 0..1

}
