/*
 * Identifies a certificate by its issuer name plus its serial number, carried by XStream as the
 * Issr and SrlNb elements, and both fields are marked @Mandatory.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.r8c.kt5.r5c;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.r8c.kt5.r5c.iasn1.CertificateIssuer1;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class IssuerAndSerialNumber1 implements Serializable {

    /**
     * Fixed at 1L so that Java serialization keeps accepting earlier serialized instances, and
     * changing it makes those instances fail to deserialize.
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
