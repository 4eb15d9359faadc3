/*
 * Data returned for a login, mapped to XML elements by XStream aliases. The terminal's software
 * components and its date-time are marked @Mandatory. Capabilities and an output display message
 * are optional.
 */
package com.selveto.nexo.scap.casp.msgdef.session.resp;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.PointOfInteractionCapabilities9;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.PointOfInteractionComponent10;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * @description 这是nexo 中的：LoginResponse2
 *
 */
public class LoginResponse2 implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Every component is written as a separate POISftwr element; the alias names the same element
	 * as the implicit item name.
	 */
	@Mandatory
	@XStreamImplicit(itemFieldName="POISftwr")
	@XStreamAlias("POISftwr")
	public List<PointOfInteractionComponent10> poiSoftware;

	@Mandatory
	@XStreamAlias("POIDtTm")
	public ISODateTime poiDateTime;

	@XStreamAlias("POICpblties")
	public PointOfInteractionCapabilities9 poiCapabilities;

	@XStreamAlias("OutptDisp")
	public ActionMessage7 outputDisplay;

}
