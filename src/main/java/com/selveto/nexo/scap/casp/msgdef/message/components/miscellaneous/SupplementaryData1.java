/*
 * Carries a single text value that XStream reads and writes under the element name PlcAndNm.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class SupplementaryData1 implements Serializable {
    private static final long serialVersionUID = 1L;

    @XStreamAlias("PlcAndNm")
    public String placeAndName;
}
