/*
 * Four hash-style codes, repeated as the first four of Algorithm16Code.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.alg;

public enum Algorithm11Code {
    HS25 ,HS38 ,HS51 ,HS01
}
