package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.reconciliation;

/**
 * Information relating to loyalty transaction totals.
 */

public enum LoyaltyTypeTransactionTotals1Code {
	/**
	 * Total amount and count for loyalty awards.
	 */
	AWRD,
	/**
	 * Total amount and count for loyalty rebates.
	 */
	REBA,
	/**
	 * Total amount and count for loyalty redemptions.
	 */
	REDE,
	/**
	 * Total amount and count for reversals of loyalty awards.
	 */
	AWRR,
	/**
	 * Total amount and count for reversals of loyalty rebates.
	 */
	REBR,
	/**
	 * Total amount and count for reversals of loyalty redemptions.
	 */
	REDR
}
