/*
 * Holds encrypted key bytes, the AlgorithmIdentification19 for key encryption, a Recipient13Choice
 * naming the recipient and a version number. Unlike KEK7, it identifies a recipient instead of a
 * KEKIdentifier2.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.r8c;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.AlgorithmIdentification19;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.r8c.kt5.Recipient13Choice;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class KeyTransport5 implements Serializable {
	private static final long serialVersionUID = 1L;

    /** Encrypted Key */
    @Mandatory
    @XStreamAlias("NcrptdKey")
    public byte[] encryptedKey;

    /** Encryption Algorithm */
    @Mandatory
    @XStreamAlias("KeyNcrptnAlgo")
    public AlgorithmIdentification19 keyEncryptionAlgorithm;
	
    /** Identification */
    @Mandatory
    @XStreamAlias("RcptId")
    public Recipient13Choice recipientIdentification;

    /** Version */
    @XStreamAlias("Vrsn")
    public Long version;
    
}
