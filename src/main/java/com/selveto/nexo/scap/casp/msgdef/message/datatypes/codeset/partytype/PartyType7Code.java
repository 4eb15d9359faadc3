package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.partytype;

/**
 * Type of Entity represented by a Party.
 */

public enum PartyType7Code {
	/**
	 * Party that performs an acquiring function. For example, acquirer,
	 * acquiring PSP.
	 */
	ACQR,
	/**
	 * Party or agent designated to intervene in order to resolve a transaction
	 * when the original Issuer cannot be identified. For example, pan ranges
	 * made available for transit cards.
	 */
	ITAG,
	/**
	 * Party that performs the function responsible for payment acceptance for
	 * the POI Merchant. For example, acquirer, card scheme, acquiring PSP.
	 */
	PCPT,
	/**
	 * Party that is part of the Card Acceptance System and that is in charge of
	 * centrally collecting and aggregating the POI transactions.
	 */
	TMGT,
	/**
	 * Party that performs the Sale function at the POI, whether any transaction
	 * management or transaction processing at the POI is performed by this
	 * party or not.
	 */
	SALE
}
