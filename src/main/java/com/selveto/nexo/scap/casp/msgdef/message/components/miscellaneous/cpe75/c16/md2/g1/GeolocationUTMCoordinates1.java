package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.md2.g1;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * UTM coordinates (Universal Transverse Mercator).
 *
 */
public class GeolocationUTMCoordinates1 implements Serializable {
	/**
	 * All three parts are mandatory because a UTM easting and northing locate a point only within
	 * a given zone. The values stay as strings, and nothing here parses them or checks their
	 * ranges.
	 */
	private static final long serialVersionUID = 0x1L;
	/**
	 * 	Uniquely specifies a position on the earth's surface using a metric-based Cartesian grid as defined by the UTM projection.
	 * 
	 */
	@XStreamAlias("UTMEstwrd")
	@Mandatory
	public String utmEastward;
	/**
	 * 	Uniquely specifies a position on the earth's surface using a metric-based Cartesian grid as defined by the UTM projection.
	 * 
	 */
	@XStreamAlias("UTMNrthwrd")
	@Mandatory
	public String utmNorthward;
	/**
	 * 	Uniquely specifies a position on the earth's surface using a metric-based Cartesian grid as defined by the UTM projection.
	 * 
	 */
	@XStreamAlias("UTMZone")
	@Mandatory
	public String utmZone;
}
