/*
 * Names an algorithm by an Algorithm8Code and may carry a Parameter5 holding its digest algorithm.
 * Parameter11 holds one of these as its mask-generation algorithm.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ai20.p11;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ai20.p11.ai12.Parameter5;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.alg.Algorithm8Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class AlgorithmIdentification12 implements Serializable {
	private static final long serialVersionUID = 1L;
	
    /** Identifies the algorithm. */
    @Mandatory
    @XStreamAlias("Algo")
    public Algorithm8Code algorithm;

    /** Indicates the parameters of the algorithm specified in Algorithm. */
    @XStreamAlias("Param")
    public Parameter5 parameter;
    
}
