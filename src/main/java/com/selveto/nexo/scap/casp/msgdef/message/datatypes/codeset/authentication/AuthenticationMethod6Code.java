package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.authentication;

/**
 * Method used to verify the cardholder, as reported in a transaction verification result.
 */
public enum AuthenticationMethod6Code {
}
