package com.selveto.nexo.scap.casp.msgdef.message.components.token.cpt5;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class PaymentTokenIdentifiers1 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Identifies a legal entity. Unique identification of a token requestor is established when the token requestor is
     * registered with a given token service provider.
     */
    @XStreamAlias("PrvdrId")
    @Mandatory
    public String providerIdentification;

    /**
     * Identifies a legal entity. Unique identification of a token requestor is established when the token requestor is
     * registered with a given token service provider.
     */
    @XStreamAlias("RqstrId")
    @Mandatory
    public String requestorIdentification;

}
