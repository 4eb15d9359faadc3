/*
 * Holds the same padding code and initialisation vector as Parameter7, plus an encryption-format
 * code. XStream maps the three independent fields to BPddg, NcrptnFrmt and InitlstnVctr.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ai29;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.BytePadding1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.EncryptionFormat2Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class Parameter12 implements Serializable {
	private static final long serialVersionUID = 1L;

    @XStreamAlias("BPddg")
    public BytePadding1Code bytePadding;
    
    /** Encryption format */
    @XStreamAlias("NcrptnFrmt")
    public EncryptionFormat2Code encryptionFormat;
	
    /** Initialisation Vector */
    @XStreamAlias("InitlstnVctr")
    public byte[] initialisationVector;
    
}
