package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer;

/**
 * Describes what was involved in the Services.
 */

public enum AttendanceContextCode {
	/**
	 * Attended mode of operation.
	 */
	ATTD,
	/**
	 * Self Service mode of operation.
	 */
	SATT,
	/**
	 * Unattended mode of operation.
	 */
	UATT
}
