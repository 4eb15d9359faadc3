/*
 * Holds encrypted key bytes, a KEKIdentifier2 identification, the AlgorithmIdentification29 used
 * for key encryption and a version number. XStream binds each one to an abbreviated element name.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.r8c;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.KEKIdentifier2;
import com.selveto.nexo.scap.casp.msgdef.message.components.secure.element.AlgorithmIdentification29;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class KEK7 implements Serializable {
	private static final long serialVersionUID = 1L;

    /** Encrypted Key */
    @Mandatory
    @XStreamAlias("NcrptdKey")
    public byte[] encryptedKey;

    /** Key Identification */
    @Mandatory
    @XStreamAlias("KEKId")
    public KEKIdentifier2 kekIdentification;

    /** Encryption Algorithm */
    @Mandatory
    @XStreamAlias("KeyNcrptnAlgo")
    public AlgorithmIdentification29 keyEncryptionAlgorithm;

    /** Version */
    @XStreamAlias("Vrsn")
    public Long version;
    
}
