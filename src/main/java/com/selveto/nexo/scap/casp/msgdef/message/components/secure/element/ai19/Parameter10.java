/*
 * Groups three parameters that XStream maps to the DgstAlgo, NcrptnFrmt and MskGnrtrAlgo elements:
 * a digest-algorithm code, an encryption-format code and a nested AlgorithmIdentification18 for
 * mask generation.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ai19;

import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.AlgorithmIdentification18;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.alg.Algorithm16Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.EncryptionFormat2Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class Parameter10 implements Serializable {
	private static final long serialVersionUID = 1L;
	
    /** Digest Algorithm */
    @XStreamAlias("DgstAlgo")
    public Algorithm16Code digestAlgorithm;

    /** Encryption format */
    @XStreamAlias("NcrptnFrmt")
    public EncryptionFormat2Code encryptionFormat;
    
    /** Mask Generation Algorithm */
    @XStreamAlias("MskGnrtrAlgo")
    public AlgorithmIdentification18 maskGeneratorAlgorithm;
    
}
