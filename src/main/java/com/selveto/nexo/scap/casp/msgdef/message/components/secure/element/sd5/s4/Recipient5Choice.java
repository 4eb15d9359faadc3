package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.sd5.s4;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.KEKIdentifier2;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.sd5.s4.r5c.IssuerAndSerialNumber1;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * IssuerAndSerialNumber1 here is the sd5.s4.r5c class. Recipient13Choice uses a separate type with
 * identical fields, so the two XML forms match but the objects are not interchangeable.
 */
public class Recipient5Choice implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Identifier of the recipient's asymmetric certificate.
     */
    @XStreamAlias("IssrAndSrlNb")
    @Mandatory
    public IssuerAndSerialNumber1 issuerAndSerialNumber;

    /**
     * Identifier of one asymmetric key used to share the same secret key with multiple recipients.
     */
    @XStreamAlias("KeyIdr")
    @Mandatory
    public KEKIdentifier2 keyIdentifier;

}
