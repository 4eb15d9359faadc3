/*
 * Describes a point of interaction for XStream XML mapping: an identification, system name, time
 * zone, capabilities, a list of components, terminal integration category, and group
 * identification. Components are written as repeated Cmpnt elements.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75;

import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.GenericIdentification177;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.PointOfInteractionCapabilities9;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.PointOfInteractionComponent10;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.LocationCategory3Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

public class PointOfInteraction10 implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * The empty constructor leaves every field null. Callers fill the public fields directly
	 * before the object is serialized.
	 */
	public PointOfInteraction10() {}
	
	@XStreamAlias("Id")
	public GenericIdentification177 identification;
	
	@XStreamAlias("SysNm")
	public String systemName;
	
	/**
	 * The time zone is a free String; nothing here checks its format.
	 */
	@XStreamAlias("TmZone")
	public String timeZone;
	
	@XStreamAlias("Cpblties")
	public PointOfInteractionCapabilities9 capabilities;
	
	/**
	 * Implicit collection: each component is written as a separate Cmpnt element directly under
	 * this object's element, in list order.
	 */
	@XStreamImplicit(itemFieldName="Cmpnt")
	@XStreamAlias("Cmpnt")
	public List<PointOfInteractionComponent10> component;
	
	@XStreamAlias("TermnlIntgtn")
	public LocationCategory3Code terminalIntegration;
	
	@XStreamAlias("GrpId")
	public String groupIdentification;
	
}
