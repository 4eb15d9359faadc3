/*
 * Maps an organisation to XML: a required identification plus an optional common name, location
 * category, location and contact details, and scheme data, each under its XStream alias.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.address.CommunicationAddress9;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification32;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.LocationCategory6Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class Organisation32 implements Serializable {

	private static final long serialVersionUID = 1L;

	@XStreamAlias("Id")
	@Mandatory
	public GenericIdentification32 identification;

	@XStreamAlias("CmonNm")
	public String commonName;

	/**
	 * Uses LocationCategory6Code, a different code type from the LocationCategory3Code in
	 * PointOfInteraction10, so values of one cannot be assigned to the other.
	 */
	@XStreamAlias("LctnCtgy")
	public LocationCategory6Code locationCategory;

	@XStreamAlias("LctnAndCtct")
	public CommunicationAddress9 locationAndContact; 

	@XStreamAlias("SchmeData")
	public String schemeData;
	
}
