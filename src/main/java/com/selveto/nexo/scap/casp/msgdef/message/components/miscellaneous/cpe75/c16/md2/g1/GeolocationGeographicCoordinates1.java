package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.md2.g1;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Geographic coordinates (latitude/longitude).
 *
 */
public class GeolocationGeographicCoordinates1 implements Serializable {
	/**
	 * Both latitude and longitude are mandatory and are kept as text. No numeric parsing or range
	 * check happens in this class, so the values pass through as written.
	 */
	private static final long serialVersionUID = 0x1L;
	/**
	 * Latitude of the geographic position.
	 * 
	 */
	@XStreamAlias("Lat")
	@Mandatory
	public String latitude;
	/**
	 * Longitude of the geographic position.
	 * 
	 */
	@XStreamAlias("Long")
	@Mandatory
	public String longitude;
}
