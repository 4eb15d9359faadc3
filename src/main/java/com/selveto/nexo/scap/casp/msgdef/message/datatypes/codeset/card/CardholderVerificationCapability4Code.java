package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card;

/**
 * Cardholder verification capabilities of the POI.
 */
public enum CardholderVerificationCapability4Code {
}
