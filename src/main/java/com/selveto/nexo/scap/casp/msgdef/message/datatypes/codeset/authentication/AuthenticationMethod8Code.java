package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.authentication;

/**
 * Method used to authenticate the cardholder. SCRT and SNCT carry an authentication value, NPIN an
 * online PIN.
 */
public enum AuthenticationMethod8Code {
    NPIN, SCRT, SNCT
}
