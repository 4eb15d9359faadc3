package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.sd5.s4;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.r8c.kt5.r5c.IssuerAndSerialNumber1;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class Recipient13Choice implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Identifier of the recipient through the issuer and serialnumber of a certificate.
     */
    @XStreamAlias("IssrAndSrlNb")
    @Mandatory
    public IssuerAndSerialNumber1 issuerAndSerialNumber;

    /**
     * Identifier of the certificate identified by its key identifier, the certificate contains a
     * SubjectKeyIdentifier attribute.
     */
    @XStreamAlias("SbjtKeyIdr")
    @Mandatory
    public byte[] subjectKeyIdentifier;
}
