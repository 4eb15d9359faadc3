/*
 * Holds one digest-algorithm code, which XStream reads and writes as the DgstAlgo child element.
 * The field carries no @Mandatory mark.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ai18;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.alg.Algorithm16Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class Parameter9 implements Serializable {
	private static final long serialVersionUID = 1L;
	
    /** Digest Algorithm */
    @XStreamAlias("DgstAlgo")
    public Algorithm16Code digestAlgorithm;
    
}
