package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card;

/**
 * Type of the cardholder account used for the transaction.
 */
public enum CardAccountType3Code {
    CDBT
}
