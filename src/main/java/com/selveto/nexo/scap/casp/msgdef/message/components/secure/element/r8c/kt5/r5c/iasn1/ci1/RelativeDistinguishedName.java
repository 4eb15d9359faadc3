/*
 * Holds one part of a certificate issuer name, an attribute type code paired with its string
 * value, which XStream maps to AttrTp and AttrVal.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.r8c.kt5.r5c.iasn1.ci1;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.AttributeType1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class RelativeDistinguishedName implements Serializable {

    /**
     * Kept at 1L so that earlier serialized instances still deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Type of distinguished name.
     */
    @XStreamAlias("AttrTp")
    @Mandatory
    public AttributeType1Code attributeType;

    /**
     * Value of the distinguished name.
     */
    @XStreamAlias("AttrVal")
    @Mandatory
    public String attributeValue;

}
