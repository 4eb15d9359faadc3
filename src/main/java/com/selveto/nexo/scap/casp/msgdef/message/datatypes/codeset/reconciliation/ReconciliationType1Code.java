package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.reconciliation;

/**
 * Reconciliation type.
 */

public enum ReconciliationType1Code {
	/**
	 * Automated Reconciliation.
	 */
	AREC,
	/**
	 * Asynchronous Reconciliation.
	 */
	ASYN,
	/**
	 * Pre-authorization Reconciliation.
	 */
	PREC,
	/**
	 * Standard Reconciliation.
	 */
	SREC
}
