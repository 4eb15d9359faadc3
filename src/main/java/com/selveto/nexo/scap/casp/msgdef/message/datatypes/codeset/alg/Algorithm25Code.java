/*
 * Shares its first three names with Algorithm19Code; values of the two types aren't
 * interchangeable.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.alg;

public enum  Algorithm25Code {
    ERS2,ERS1, RPSS,ERS3, ED32, ED33, ED35, ED23, ED25, ES22, ES32, ES33, ES35, ES23, ES25, ED22

}
