package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer;

/**
 * Content codes for Retailer service results. Each constant name is itself the code value.
 */
public enum RetailerService3Code {
	/**
	 * Supported service types.
	 */
	FSIP,
	/**
	 * Retailers business to which the POI is subscribed.
	 */
	FSBP,
	/**
	 * Supported Retailer services.
	 */
	FSAP,
	/**
	 * Environmental conditions.
	 */
	FSEP,
	/**
	 * LOG files.
	 */
	FSLP,
	/**
	 * Validation information.
	 */
	FSPP,
	/**
	 * Read parameters.
	 */
	FSCP,
	/**
	 * Retailers to which the POI is subscribed.
	 */
	FSRP,
	/**
	 * Beneficiary configuration.
	 */
	FSVP
}
