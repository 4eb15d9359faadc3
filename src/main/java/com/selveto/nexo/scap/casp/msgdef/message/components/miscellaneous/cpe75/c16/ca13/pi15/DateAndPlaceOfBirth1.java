package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.ca13.pi15;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO3166CountryCode;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * Place of Birth.
 *
 */
public class DateAndPlaceOfBirth1 implements Serializable {
	/**
	 * The value stays fixed at 1 so that Java-serialized instances stay readable after compatible
	 * field changes; changing it breaks reading data stored earlier. XML element names come from
	 * the aliases, not the field names. This class and the one in the sibling pi15 package differ
	 * by package, so their serialized forms are not interchangeable.
	 */
	private static final long serialVersionUID = 0x1L;
	/**
	 * Date of birth.
	 * 
	 */
	@XStreamAlias("BirthDt")
	@Mandatory
	public ISODateTime birthDate;
	/**
	 * City of birth.
	 * 
	 */
	@XStreamAlias("CityOfBirth")
	@Mandatory
	public String cityOfBirth;
	/**
	 * Country of birth.
	 * <p> For information: 
	 * <table cellspacing="2" cellpadding="2"><caption></caption>
	 *   <thead>
	 *     <tr>
	 *       <td class="TableHeader" style="width:2in;">Code</td>
	 *       <td class="TableHeader" style="width:5in;">Name</td>
	 *     </tr>
	 *   </thead>
	 *   <tr>
	 *     <td style="width:2in;">{@link ISO3166CountryCode}</td> 
	 *     <td style="width:5in;">Country Code</td>
	 *   </tr>
	 * </table>
	 * </p>
	 * 
	 */
	@XStreamAlias("CtryOfBirth")
	@Mandatory
	public ISO3166CountryCode countryOfBirth;
	/**
	 * Province of birth.
	 * 
	 */
	@XStreamAlias("PrvcOfBirth")
	public String provinceOfBirth;
}
