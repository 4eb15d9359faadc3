/*
 * Holds a list of raw certificate byte arrays for XStream to read and write.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ed7;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class OriginatorInformation1 implements Serializable {
	private static final long serialVersionUID = 1L;

    @XStreamImplicit(itemFieldName="Cert")
    @XStreamAlias("Cert")
    public List<byte[]> certificate;
   
}
