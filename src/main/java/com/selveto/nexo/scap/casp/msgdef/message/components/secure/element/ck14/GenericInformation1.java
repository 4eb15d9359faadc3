/*
 * Holds a name-value pair of plain strings that XStream serialises as Nm and Val elements.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ck14;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class GenericInformation1 implements Serializable {
	private static final long serialVersionUID = 1L;

    @Mandatory
    @XStreamAlias("Nm")
    public String name;

    @XStreamAlias("Val")
    public String value;
    
}
