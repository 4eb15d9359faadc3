/*
 * Authentication entity codes; valueOf rejects any name not listed here.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.authentication;

public enum AuthenticationEntity2Code {
    ICCD ,AGNT, MERC, ACQR, ISSR ,TRML

}
