/*
 * Card data reading codes; the same nine names open CardDataReading8Code in this order.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card;

public enum  CardDataReading5Code {
    TAGC,PHYS, BRCD ,MGST ,CICC, DFLE, CTLS ,ECTL ,CDFL
}
