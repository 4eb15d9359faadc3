package com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.gi177.g1;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Xstream alias for the card accquire web service definitions
 */
public class GeolocationGeographicCoordinates1 implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * Angular distance on a meridian north or south of the equator.
	 */
	@XStreamAlias("Lat")
	@Mandatory
	public String latitude;
	
	/**
	 * Angular distance on a meridian east or west of Greenwich.
	 */
	@XStreamAlias("Long")
	@Mandatory
	public String longitude;

}
