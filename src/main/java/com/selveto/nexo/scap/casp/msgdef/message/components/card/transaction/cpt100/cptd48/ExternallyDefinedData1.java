/*
 * Carries one externally defined data item, keyed by a required identification string, with an
 * optional type. Its value comes either as raw bytes or as a protected value of type
 * ContentInformationType23. Both value forms are plain fields, so nothing here stops both being
 * set or both being null.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.card.transaction.cpt100.cptd48;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ContentInformationType23;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * A class for the element ExternallyDefinedData1
 *
 */
public class ExternallyDefinedData1 implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Type : occur=[0]
     */
    @XStreamAlias("Tp")
    public String type;

    /**
     * Identification : occur=[1]
     */
    @Mandatory
    @XStreamAlias("Id")
    public String identification;

    /**
     * Value : occur=[0]
     */
    @XStreamAlias("Val")
    public byte[] value;

    /**
     * ProtectedValue : occur=[0]
     */
    @XStreamAlias("PrtctdVal")
    public ContentInformationType23 protectedValue;
}
