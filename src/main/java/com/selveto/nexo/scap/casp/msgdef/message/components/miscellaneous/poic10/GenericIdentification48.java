package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic10;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Specifies identity and version of generic list data.
 *
 */
public class GenericIdentification48 implements Serializable {
	/**
	 * All three elements are mandatory. Identification, issuer and version are kept as free text,
	 * and this class does not compare or validate them.
	 */
	private static final long serialVersionUID = 0x1L;
	/**
	 * Identification of the list.
	 * 
	 */
	@XStreamAlias("Id")
	@Mandatory
	public String identification;
	/**
	 * Issuer of the list.
	 * 
	 */
	@XStreamAlias("Issr")
	@Mandatory
	public String issuer;
	/**
	 * Version of the list definition.
	 * 
	 */
	@XStreamAlias("Vrsn")
	@Mandatory
	public String version;
}
