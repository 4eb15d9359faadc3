/*
 * Holds encryption parameters as two fields bound by XStream to abbreviated element names: a
 * byte-padding code and the raw initialisation-vector bytes.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ai22;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.BytePadding1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class Parameter7 implements Serializable {
	private static final long serialVersionUID = 1L;

    @XStreamAlias("BPddg")
    public BytePadding1Code bytePadding;
	
    /** Initialisation Vector */
    @XStreamAlias("InitlstnVctr")
    public byte[] initialisationVector;
    
}
