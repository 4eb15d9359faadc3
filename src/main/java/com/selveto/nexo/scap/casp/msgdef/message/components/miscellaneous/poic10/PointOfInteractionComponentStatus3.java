package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic10;

import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.poi.POIComponentStatus1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Describes the status of a device.
 *
 */
public class PointOfInteractionComponentStatus3 implements Serializable {
	/**
	 * Every field is optional. The status code, version number and expiry date may each be null
	 * independently, and no relation between them is checked here.
	 */
	private static final long serialVersionUID = 0x1L;
	/**
	 * Expiry date of software version.
	 * 
	 */
	@XStreamAlias("XpryDt")
	public ISODateTime expiryDate;
	/**
	 * Status of the POI component.
	 * <p> For information: 
	 * <table cellspacing="2" cellpadding="2"><caption></caption>
	 *   <thead>
	 *     <tr>
	 *       <td class="TableHeader" style="width:2in;">Code</td>
	 *       <td class="TableHeader" style="width:5in;">Name</td>
	 *     </tr>
	 *   </thead>
	 *   <tr>
	 *     <td style="width:2in;">{@link POIComponentStatus1Code}</td> 
	 *     <td style="width:5in;">POI Component Status1 Code</td>
	 *   </tr>
	 * </table>
	 * </p>
	 * 
	 */
	@XStreamAlias("Sts")
	public POIComponentStatus1Code status;
	/**
	 * Component version number.
	 * 
	 */
	@XStreamAlias("VrsnNb")
	public String versionNumber;
}
