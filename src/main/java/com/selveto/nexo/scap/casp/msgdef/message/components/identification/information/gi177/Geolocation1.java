/*
 * Holds a geolocation as geographic or UTM coordinates, which XStream maps to the GeogcCordints
 * and UTMCordints elements; neither field is marked mandatory, so either may be null.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.gi177;

import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.gi177.g1.GeolocationGeographicCoordinates1;
import com.selveto.nexo.scap.casp.msgdef.message.components.identification.information.gi177.g1.GeolocationUTMCoordinates1;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Xstream alias for the card accquire web service definitions
 */
public class Geolocation1 implements Serializable{

	/**
	 * A fixed Java serialization version; a serialized copy carrying a different value fails to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Geographic coordinates.
	 */
	@XStreamAlias("GeogcCordints")
	public GeolocationGeographicCoordinates1 geographicCoordinates;
	
	/**
	 * Universal Transverse Mercator coordinates.
	 */
	@XStreamAlias("UTMCordints")
	public GeolocationUTMCoordinates1 utmCoordinates;

}
