/*
 * Authentication result codes; parsing needs an exact, case-sensitive name match.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.authentication;

public enum  AuthenticationResult1Code {
    DENY,MRCH, CARD ,AUTH, CRPT, UCRP

}
