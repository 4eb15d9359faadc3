package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.ContentType2Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Xstream alias for the card accquire web service definitions
 */
public class EncapsulatedContent3 implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Data payload (normally data like raw data file or messages). 
	 */
	@XStreamAlias("Cntt")
	public byte[] content;
	
	/**
	 * Type of content. 
	 */
	@XStreamAlias("CnttTp")
	@Mandatory
	public ContentType2Code contentType;

}
