/*
 * Carries a position as geographic coordinates, UTM coordinates, or both; XStream maps the fields
 * to the GeogcCordints and UTMCordints elements, and neither is marked Mandatory, so either may be
 * null.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.md2;

import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.md2.g1.GeolocationGeographicCoordinates1;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.md2.g1.GeolocationUTMCoordinates1;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Geolocation coordinates data.
 *
 */
public class Geolocation1 implements Serializable {
	/**
	 * Changing this value makes Java deserialization of instances written earlier fail with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 0x1L;
	/**
	 * Geographic coordinates.
	 * 
	 */
	@XStreamAlias("GeogcCordints")
	public GeolocationGeographicCoordinates1 geographicCoordinates;
	/**
	 * UTM coordinates.
	 * 
	 */
	@XStreamAlias("UTMCordints")
	public GeolocationUTMCoordinates1 utmCoordinates;
}
