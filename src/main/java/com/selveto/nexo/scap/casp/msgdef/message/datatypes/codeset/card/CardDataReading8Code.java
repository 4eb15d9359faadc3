/*
 * Extends CardDataReading5Code's nine names, in the same order, with five more.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card;

public enum  CardDataReading8Code {
    TAGC, PHYS, BRCD ,MGST ,CICC,DFLE, CTLS, ECTL ,CDFL ,SICC, UNKW ,QRCD, OPTC, MANU
}
