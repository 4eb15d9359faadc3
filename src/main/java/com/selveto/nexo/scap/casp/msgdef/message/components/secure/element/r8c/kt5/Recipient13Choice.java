/*
 * Holds two ways of identifying a recipient: an IssuerAndSerialNumber1 or raw
 * subject-key-identifier bytes. KeyTransport5 uses it as its RcptId element.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.r8c.kt5;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.r8c.kt5.r5c.IssuerAndSerialNumber1;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * XStream writes only the non-null fields, under IssrAndSrlNb and SbjtKeyIdr.
 */
public class Recipient13Choice implements Serializable {
	private static final long serialVersionUID = 1L;

    /**
     * Issuer And Serial Number.
     */
    @Mandatory
    @XStreamAlias("IssrAndSrlNb")
    public IssuerAndSerialNumber1 issuerAndSerialNumber;

    /**
     * Subject Key Identifier.
     */
    @Mandatory
    @XStreamAlias("SbjtKeyIdr")
    public byte[] subjectKeyIdentifier;
    
}
