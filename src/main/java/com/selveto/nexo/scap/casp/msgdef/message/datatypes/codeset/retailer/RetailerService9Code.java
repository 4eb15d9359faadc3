package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer;

/**
 * Response counterparts of the retailer applicative library queries. Most of them mirror a
 * RetailerService8Code constant, with the final Q replaced by P. DADQ has no match.
 */
public enum RetailerService9Code {
	/**
	 * Card Acceptor Transaction Management Query and response.
	 */
	DCTP,
	/**
	 * Security Data Diagnosis Query response.
	 */
	DDYP,
	/**
	 * Data Input Query response.
	 */
	DINP,
	/**
	 * Sale Component List response.
	 */
	DPRP,
	/**
	 * Sale Software updates Query response.
	 */
	DSOP,
	/**
	 * Sale Input Capability Query response.
	 */
	DSIP,
	/**
	 * POI Capability Query response.
	 */
	DCIP,
	/**
	 * Customer Capability Query response.
	 */
	DCAP,
	/**
	 * POI Configuration Query response.
	 */
	DCPP,
	/**
	 * Customer data response.
	 */
	DCOP,
	/**
	 * Notification Query.
	 */
	DNTP
}
