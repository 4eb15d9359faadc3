/*
 * Pairs a party name string with a PostalAddress2, written as Nm and Adr elements. It is the type
 * nested under NmAndAdr by the c4 PartyIdentification178Choice.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.cdd2.c4.pi178c;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.structured.postal.address.PostalAddress2;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class NameAndAddress6 implements Serializable {

	private static final long serialVersionUID = 1L;
	@XStreamAlias("Nm")
	@Mandatory
	public String name;
    
	/**
	 * Because the address is an object rather than text, XStream writes its fields as child
	 * elements inside Adr.
	 */
	@XStreamAlias("Adr")
	@Mandatory
	public PostalAddress2 address;
	
}
