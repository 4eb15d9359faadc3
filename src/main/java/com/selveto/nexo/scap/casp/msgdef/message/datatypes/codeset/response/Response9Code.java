package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response;

/**
 * Code defining the status of the response.
 */

public enum Response9Code {
	/**
	 * The current operation has been accepted.
	 */
	APPR,
	/**
	 * The current operation has been declined.
	 */
	DECL,
	/**
	 * The operation has been partially performed (see Event Code for more
	 * details).
	 */
	PART,
	/**
	 * The current operation has been suspended (see Event Code for more
	 * details).
	 */
	SUSP,
	/**
	 * The message has been received but not understood.
	 */
	TECH
}
