/*
 * Algorithm codes whose first three names also open Algorithm25Code, as a separate type.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.alg;

public enum  Algorithm19Code {

    ERS2,ERS1, RPSS,ECC5, ECC1, ECC4, ECC2, ECC3, ERS3, ECP2, ECP3 ,ECP5

}
