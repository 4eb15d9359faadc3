package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response;

/**
 * Code defining the status of the Response.
 */

public enum Response5Code {
	/**
	 * Success Right processing with correct result.
	 */
	SUCC,
	/**
	 * Fail Transaction has been rejected.
	 */
	FAIL,
	/**
	 * Partial Transaction has been partially accepted.
	 */
	PART,
	/**
	 * Success Right processing with warning.
	 */
	WARN,
	/**
	 * Accepted Right processing with acceptance of workflow.
	 */
	ACPT
}
