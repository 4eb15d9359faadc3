/*
 * Fixed algorithm code set; parsing from text needs an exact name match.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.alg;

public enum  Algorithm17Code {

    MACC ,MCCS ,CMA1,MCC1, CMA9 ,CMA5, CMA2, CM31 ,CM32 ,CM33 ,MCS3, CCA1, CCA2 ,CCA3

}
