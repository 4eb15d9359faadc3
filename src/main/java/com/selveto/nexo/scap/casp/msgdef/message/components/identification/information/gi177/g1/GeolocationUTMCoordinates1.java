package com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.gi177.g1;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Xstream alias for the card accquire web service definitions
 */
public class GeolocationUTMCoordinates1 implements Serializable{

	private static final long serialVersionUID = 1L;

	/**
	 * UTM format east-west axis.
	 */
	@XStreamAlias("UTMEstwrd")
	@Mandatory
	public String utmEastward;
	
	/**
	 * UTM format north-south axis.
	 */
	@XStreamAlias("UTMNrthwrd")
	@Mandatory
	public String utmNorthward;
	
	/**
	 * UTM Zone identifier plus Latitudinal Band identifier.
	 */
	@XStreamAlias("UTMZone")
	@Mandatory
	public String utmZone;

}
