/*
 * Holds two ways of identifying a recipient: an IssuerAndSerialNumber1 or a KEKIdentifier2. It
 * shares the issuer-and-serial field with Recipient13Choice but uses a KEKIdentifier2 in place of
 * its byte-array identifier.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.r8c.kt5;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.KEKIdentifier2;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.r8c.kt5.r5c.IssuerAndSerialNumber1;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * XStream writes only the non-null fields, under IssrAndSrlNb and KeyIdr. Setting one field and
 * leaving the other null gives a single child element.
 */
public class Recipient5Choice implements Serializable {
	private static final long serialVersionUID = 1L;

    /**
     * Issuer And Serial Number.
     */
    @Mandatory
    @XStreamAlias("IssrAndSrlNb")
    public IssuerAndSerialNumber1 issuerAndSerialNumber;

    /**
     * Key Identifier.
     */
    @Mandatory
    @XStreamAlias("KeyIdr")
    public KEKIdentifier2 keyIdentifier;
    
}
