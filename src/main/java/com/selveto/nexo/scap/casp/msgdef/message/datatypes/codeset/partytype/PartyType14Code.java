package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.partytype;

/**
 * Type of Entity represented by a Party.
 */

public enum PartyType14Code {
	/**
	 * Party providing the service of polling a Sale to POI component using the
	 * standard nexo SAPI Protocol.
	 */
	OPOI,
	/**
	 * Party constituted of a physical place or location identified to the
	 * general public as the place where a merchant conducts business or
	 * renders services.
	 */
	MERC,
	/**
	 * Party or account of a customer. For example, the card holder or
	 * merchandiser.
	 */
	ACCP,
	/**
	 * Party or agent designated to intervene in order to resolve a transaction
	 * when the original Issuer cannot be identified. For example, pan ranges
	 * made available for transit cards.
	 */
	ITAG,
	/**
	 * Party that performs an acquiring function. For example, acquirer,
	 * acquiring PSP.
	 */
	ACQR,
	/**
	 * Party that performs the function of issuing payment instruments and
	 * manages access to the associated line of credit. For example, issuer,
	 * issuing PSP.
	 */
	CISS,
	/**
	 * Party that provides the services and/or functions required to manage a
	 * Sale to POI dual screen attended terminal.
	 */
	DLIS,
	/**
	 * Party that is part of the Card Acceptance System and that is in charge of
	 * centrally collecting and aggregating the POI transactions.
	 */
	ICCA
}
