package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.reconciliation;

/**
 * Type of payment instrument.
 */

public enum PaymentInstrumentType1Code {
	/**
	 * Identifiec Payment Card.
	 */
	CARD,
	/**
	 * Cash Payment Method.
	 */
	CASH,
	/**
	 * Cheque payment method.
	 */
	CHCK,
	/**
	 * Loyalty to be used in the GetLoyaltyAccount Card Acquisition transaction.
	 */
	LOYT,
	/**
	 * Stored Value Account Card.
	 */
	SVAC
}
