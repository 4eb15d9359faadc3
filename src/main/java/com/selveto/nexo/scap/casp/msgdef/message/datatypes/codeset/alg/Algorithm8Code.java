/*
 * Single-constant enum, so MGF1 is the only value it can hold.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.alg;

public enum Algorithm8Code {
    MGF1
}
