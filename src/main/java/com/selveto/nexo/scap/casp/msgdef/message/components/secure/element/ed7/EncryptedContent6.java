/*
 * Holds encrypted content: its content-type code, the encrypted data bytes and the algorithm
 * identification used to encrypt them. XStream maps each part to its abbreviated element name.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.ed7;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.AlgorithmIdentification29;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ContentType2Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class EncryptedContent6 implements Serializable {
	private static final long serialVersionUID = 1L;

    /** Algorithm used to encrypt the content. */
    @XStreamAlias("CnttNcrptnAlgo")
    public AlgorithmIdentification29 contentEncryptionAlgorithm;
	
    /** Type of content. */
    @Mandatory
    @XStreamAlias("CnttTp")
    public ContentType2Code contentType;

    /** Encrypted Data */
    @Mandatory
    @XStreamAlias("NcrptdData")
    public byte[] encryptedData;
    
}
