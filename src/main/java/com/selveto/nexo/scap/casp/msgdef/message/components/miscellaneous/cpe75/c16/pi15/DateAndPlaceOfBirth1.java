package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.cpe75.c16.pi15;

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
	 * The value stays fixed at 1 for serialization compatibility. The class mirrors the one in the
	 * ca13.pi15 package but is a separate type, since Java serialization identifies the class by
	 * its full package name. Province is the only optional element and stays null when absent.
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
