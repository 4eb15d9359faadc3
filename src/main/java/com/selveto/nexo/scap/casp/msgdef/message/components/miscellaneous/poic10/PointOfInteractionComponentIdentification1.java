package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic10;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Information that uniquely identifies a POI component.
 *
 */
public class PointOfInteractionComponentIdentification1 implements Serializable {
	/**
	 * No field is marked mandatory, so an instance with every field null can be represented. Any
	 * rule that at least one identifier must be present is not kept by this class.
	 */
	private static final long serialVersionUID = 0x1L;
	/**
	 * Specific identification of a POI component.
	 * 
	 */
	@XStreamAlias("Id")
	public String identification;
	/**
	 * Specifies the item number as assigned by the participant for inventory tracking purposes.
	 * 
	 */
	@XStreamAlias("ItmNb")
	public String itemNumber;
	/**
	 * Identification of the third party that provides the POI Component software in conjunction with this certification.
	 * 
	 */
	@XStreamAlias("PrvdrId")
	public String providerIdentification;
	/**
	 * Specifies the serial number of the POI component.
	 * 
	 */
	@XStreamAlias("SrlNb")
	public String serialNumber;
}
