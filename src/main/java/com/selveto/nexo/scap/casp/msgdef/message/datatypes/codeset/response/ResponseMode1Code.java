package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response;

/**
 * Indicates what to do with the response.
 */

public enum ResponseMode1Code {
	/**
	 * Immediate.
	 */
	IMMD,
	/**
	 * No Request.
	 */
	NREQ,
	/**
	 * Pending.
	 */
	PEND,
	/**
	 * Send.
	 */
	SEND
}
