package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic10;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.poi.POIComponentAssessment1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.io.Serializable;
import java.util.List;

/**
 * Certification data.
 *
 */
public class PointOfInteractionComponentAssessment1 implements Serializable {
	/**
	 * The assigners form an implicit collection marked mandatory, so repeated Assgnr elements
	 * appear directly with no wrapper. Delivery and expiration dates are optional and may be null.
	 * Nothing here orders the two dates against each other.
	 */
	private static final long serialVersionUID = 0x1L;
	/**
	 * Certification bodies (e.g. Common Criteria, laboratory, acquirer, payment scheme…) who assessed and approved the element.
	 * 
	 */
	@XStreamAlias("Assgnr")
	@XStreamImplicit(itemFieldName = "Assgnr")
	@Mandatory
	public List<String> assigner;
	/**
	 * Date of the document.
	 * 
	 */
	@XStreamAlias("DlvryDt")
	public ISODateTime deliveryDate;
	/**
	 * Date of the document's expiration.
	 * 
	 */
	@XStreamAlias("XprtnDt")
	public ISODateTime expirationDate;
	/**
	 * Unique document number or certification number.
	 * 
	 */
	@XStreamAlias("Nb")
	@Mandatory
	public String number;
	/**
	 * Type of assessment case: Common Criteria, FIPS 140-2, ….
	 * <p> For information: 
	 * <table cellspacing="2" cellpadding="2"><caption></caption>
	 *   <thead>
	 *     <tr>
	 *       <td class="TableHeader" style="width:2in;">Code</td>
	 *       <td class="TableHeader" style="width:5in;">Name</td>
	 *     </tr>
	 *   </thead>
	 *   <tr>
	 *     <td style="width:2in;">{@link POIComponentAssessment1Code}</td> 
	 *     <td style="width:5in;">POI Component Assessment1 Code</td>
	 *   </tr>
	 * </table>
	 * </p>
	 * 
	 */
	@XStreamAlias("Tp")
	@Mandatory
	public POIComponentAssessment1Code type;
}
