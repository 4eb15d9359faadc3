/*
 * Carries one mark-up entry of a currency conversion: a required rate held as text and optional
 * free-text information, each mapped to an XML element name by XStream.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt102.cc18.cc19;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class Commission18 implements Serializable {

    private static final long serialVersionUID = 1L;

    public @XStreamAlias("Rate")
    @Mandatory String rate; // 1..1
    public @XStreamAlias("AddtlInf")
    String additionalInformation; // 0..1

}
