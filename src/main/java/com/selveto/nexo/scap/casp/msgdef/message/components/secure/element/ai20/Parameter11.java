/*
 * Carries the digest algorithm, a nested mask-generation algorithm identification, a salt length
 * in octets and a trailer value. XStream binds each one to its abbreviated XML element name.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ai20;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ai20.p11.AlgorithmIdentification12;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.alg.Algorithm16Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class Parameter11 implements Serializable {
	private static final long serialVersionUID = 1L;
	
    /** Digest Algorithm */
    @Mandatory
    @XStreamAlias("DgstAlgo")
    public Algorithm16Code digestAlgorithm;
    
    /** Mask Generation Algorithm */
    @Mandatory
    @XStreamAlias("MskGnrtrAlgo")
    public AlgorithmIdentification12 maskGeneratorAlgorithm;

    /** Octet length of salt */
    @Mandatory
    @XStreamAlias("SaltLngth")
    public Long saltLength;

    /** Trailer value */
    @XStreamAlias("TrlrFld")
    public Long trailerField;
    
}
