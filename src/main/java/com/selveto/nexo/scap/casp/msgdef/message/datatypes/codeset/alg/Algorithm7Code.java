/*
 * Only two algorithm constants; any other name fails in valueOf.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.alg;

public enum Algorithm7Code {
    ERSA,RSAO
}
