/*
 * Starts with Algorithm11Code's four names, but the two enum types aren't interchangeable.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.alg;

public enum  Algorithm16Code {
    HS25 ,HS38 ,HS51 ,HS01 ,SH31 ,SH32 ,SH33 ,SH35 ,SHK1, SHK2


}
