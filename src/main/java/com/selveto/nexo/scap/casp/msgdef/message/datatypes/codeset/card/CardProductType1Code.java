/*
 * Only two product type constants; any other name fails in valueOf.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card;

public enum CardProductType1Code {
    COMM,CONS
}
