/*
 * Three fallback codes; any other name fails in valueOf.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card;

public enum  CardFallback1Code {
   FFLB,SFLB,NFLB
}
