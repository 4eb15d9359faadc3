/*
 * Identifies a certificate by issuer name and serial number, mapped to Issr and SrlNb, and
 * Recipient5Choice uses it as one of its two recipient identifiers.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.sd5.s4.r5c;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.sd5.s4.r5c.iasn1.CertificateIssuer1;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class IssuerAndSerialNumber1 implements Serializable {

    /**
     * Changing this value breaks Java deserialization of instances stored earlier.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Identification of the Certificate Issuer.
     */
    @XStreamAlias("Issr")
    @Mandatory
    public CertificateIssuer1 issuer;

    /**
     * Serial Number of the certificate.
     */
    @XStreamAlias("SrlNb")
    @Mandatory
    public byte[] serialNumber;

}
