/*
 * Maps the same three-way party identification as the c4 type of the same name. Here the
 * name-and-address field is typed with the d4.pi178c NameAndAddress6.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.cdd2.d4;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification36;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.cdd2.d4.pi178c.NameAndAddress6;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class PartyIdentification178Choice implements Serializable {

	private static final long serialVersionUID = 1L;
	@XStreamAlias("PrtryId")
	@Mandatory
	public GenericIdentification36 proprietaryIdentification;

	/**
	 * Typed as the d4.pi178c NameAndAddress6. An instance of the c4 NameAndAddress6 cannot be
	 * assigned here even though its fields are the same.
	 */
	@XStreamAlias("NmAndAdr")
	@Mandatory
	public NameAndAddress6 nameAndAddress;

	@XStreamAlias("AnyBIC")
	@Mandatory
	public String anyBIC;

}
