/*
 * Fixed algorithm code set; reordering constants changes their ordinal values.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.alg;

public enum Algorithm24Code {
  EA2C ,E3DC ,DKP9 ,UKPT ,UKA2 ,EA9C, EA5C, DA12, DA19, DA25, N108, EA5R, EA9R, EA2R, E3DR, E36C, E36R, SD5C, UKA1, UKA3

}
