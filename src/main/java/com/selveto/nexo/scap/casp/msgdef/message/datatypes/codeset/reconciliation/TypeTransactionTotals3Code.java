package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.reconciliation;

/**
 * Information relating to the transaction totals.
 */

public enum TypeTransactionTotals3Code {
	/**
	 * Total credited amount and transaction count.
	 */
	CRDT,
	/**
	 * Total reversed credit amount and transaction count.
	 */
	CRDR,
	/**
	 * Total debited amount and transaction count.
	 */
	DEBT,
	/**
	 * Total reversed debit amount and transaction count.
	 */
	DBTR,
	/**
	 * Total declined amount and transaction count by the Acceptor.
	 */
	DECL,
	/**
	 * Total amount and transaction count of technically unsuccessful
	 * transactions.
	 */
	FAIL,
	/**
	 * Total reloaded amount and transaction count to the SVA.
	 */
	RESV
}
