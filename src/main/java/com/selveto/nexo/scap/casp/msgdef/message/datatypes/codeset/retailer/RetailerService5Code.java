package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer;

/**
 * Card Acceptance services that the Sale to POI system is able to perform.
 */

public enum RetailerService5Code {
	/**
	 * Diagnosis Handler: Status Diagnosis. Create Diagnosis Request at Initiator
	 * Provide Diagnosis at Responder
	 */
	SMDP,
	/**
	 * Login Handler: Initiate sending login. Performs login Request at
	 * Initiator Provide Login at Responder
	 */
	SMIP,
	/**
	 * Logoff Handler: Initiate sending logoff. Performs Logoff Request at
	 * Initiator Performs Logoff at Responder
	 */
	SMOP,
	/**
	 * Manages the update process when Device Upgrade Download is requested.
	 */
	CLFP,
	/**
	 * Manages the Activate Beneficiary process.
	 */
	ACBP
}
