/*
 * Holds one mark-up entry of a currency conversion: a required rate kept as unparsed text and an
 * optional free-text note. Each is written as its own element under the alias shown.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100.cptd48.cc17.cc19;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * A class for the element Commission18
 *
 */
public class Commission18 implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Rate : occur=[1]
     */
    @Mandatory
    @XStreamAlias("Rate")
    public String rate;

    /**
     * AdditionalInformation : occur=[0]
     */
    @XStreamAlias("AddtlInf")
    public String additionalInformation;
}
