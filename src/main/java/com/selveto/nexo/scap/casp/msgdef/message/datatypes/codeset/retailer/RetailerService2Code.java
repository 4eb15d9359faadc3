package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer;

/**
 * Retailer services that the Sale to POI is able to perform.
 */

public enum RetailerService2Code {
	/**
	 * POI Request: retrieves the POI supported services.
	 */
	FSPQ,
	/**
	 * POI Request: retrieves the Retailers business to which the POI is
	 * subscribed.
	 */
	FSRQ,
	/**
	 * POI Request: retrieves the Retailers to which the POI is subscribed.
	 */
	FSIQ,
	/**
	 * POI Request: retrieves beneficiary configuration.
	 */
	FSBQ,
	/**
	 * POI Request: retrieves log file.
	 */
	FSLQ,
	/**
	 * POI Request: retrieves validation information.
	 */
	FSVQ,
	/**
	 * POI Request: retrieves environmental information.
	 */
	FSEQ,
	/**
	 * POI Request: service to administrate POI.
	 */
	FSAQ,
	/**
	 * POI : read parameters.
	 */
	FSCQ
}
