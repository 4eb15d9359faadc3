package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer;

/**
 * Retailer applicative library services that the Sale to POI system is able to
 * perform.
 */

public enum RetailerService8Code {
	/**
	 * Security Data Diagnosis Query.
	 */
	DDYQ,
	/**
	 * Data Diagnosis Query.
	 */
	DINQ,
	/**
	 * Sale Component List.
	 */
	DPRQ,
	/**
	 * Sale Software Update Query.
	 */
	DSOQ,
	/**
	 * Sale Input Capability Query.
	 */
	DSIQ,
	/**
	 * POI Capability Query.
	 */
	DCIQ,
	/**
	 * Customer Capability Query.
	 */
	DCAQ,
	/**
	 * POI Configuration Data Query.
	 */
	DCPQ,
	/**
	 * Customer data.
	 */
	DCOQ,
	/**
	 * Data Input Query.
	 */
	DINO,
	/**
	 * Notification Query.
	 */
	DNTQ,
	/**
	 * Sale Additional Data.
	 */
	DADQ,
	/**
	 * Card Acceptor Transaction Management Query.
	 */
	DCTQ
}
