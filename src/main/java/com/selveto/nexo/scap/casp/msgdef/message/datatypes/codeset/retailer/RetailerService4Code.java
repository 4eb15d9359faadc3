package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer;

/**
 * Applicative Library services that the Sale to POI is able to perform.
 */

public enum RetailerService4Code {
	/**
	 * Diagnosis Handler: Status Diagnosis. Create Diagnosis Request at Initiator
	 * Provide Diagnosis at Responder
	 */
	SMDQ,
	/**
	 * Login Handler: Initiate sending login. Performs login Request at
	 * Initiator Provide Login at Responder
	 */
	SMIQ,
	/**
	 * Logoff Handler: Initiate sending logoff. Performs Logoff Request at
	 * Initiator Performs Logoff at Responder
	 */
	SMOQ,
	/**
	 * Manages the update process when Device Upgrade Download is requested.
	 */
	CLRQ,
	/**
	 * Manages the Activate Beneficiary process.
	 */
	ACBR
}
