/*
 * Holds a single digest-algorithm code for the Param element of AlgorithmIdentification12. The
 * code is typed Algorithm11Code, not the Algorithm16Code used by the other parameter classes.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ai20.p11.ai12;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.alg.Algorithm11Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class Parameter5 implements Serializable {
	private static final long serialVersionUID = 1L;
	
    /** Digest Algorithm */
    @XStreamAlias("DgstAlgo")
    public Algorithm11Code digestAlgorithm;
    
}
