package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Xstream alias for the card accquire web service definitions
 */
public class KEKIdentifier2 implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Derivation identifier of the KEK. 
	 */
	@XStreamAlias("DerivtnId")
	public byte[] derivationIdentification;
	
	/**
	 * Identification of the KEK. 
	 */
	@XStreamAlias("KeyId")
	@Mandatory
	public String keyIdentification;
	
	/**
	 * Version of the KEK. 
	 */
	@XStreamAlias("KeyVrsn")
	@Mandatory
	public String keyVersion;
	
	/**
	 * Sequence number attached to the KEK. 
	 */
	@XStreamAlias("SeqNb")
	public Long sequenceNumber;

}
