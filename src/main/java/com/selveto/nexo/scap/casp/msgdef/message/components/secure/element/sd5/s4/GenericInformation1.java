/*
 * Carries one named string item as the XML elements Nm and Val, and Signer4 keeps a list of these
 * as its signed attributes.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.sd5.s4;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class GenericInformation1 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Name of the information.
     */
    @XStreamAlias("Nm")
    @Mandatory
    public String name;

    /**
     * Value of the information.
     */
    @XStreamAlias("Val")
    public String value;

}
