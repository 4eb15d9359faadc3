/*
 * Maps a party identification to XML through XStream aliases, with three public fields: a
 * proprietary identification object, a nested name-and-address object, and an AnyBIC string. Each
 * field is written under its alias, and all three carry @Mandatory.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.cdd2.c4;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification36;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpc28.cdd2.c4.pi178c.NameAndAddress6;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class PartyIdentification178Choice implements Serializable {

	/**
	 * The fixed serialVersionUID of 1L is what Java serialization compares. Changing it makes
	 * instances serialized before the change fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	@XStreamAlias("PrtryId")
	@Mandatory
	public GenericIdentification36 proprietaryIdentification;

	@XStreamAlias("NmAndAdr")
	@Mandatory
	public NameAndAddress6 nameAndAddress;

	@XStreamAlias("AnyBIC")
	@Mandatory
	public String anyBIC;

}
