/*
 * Lists the three flag codes a clear-reversal request can carry.
 */
package com.selveto.nexo.scap.casp.msgdef.administrative.clearreversal;

@SuppressWarnings("unused")
public enum ClearFlagType {

    CLRF,
    CLSF,
    CLTF

}
