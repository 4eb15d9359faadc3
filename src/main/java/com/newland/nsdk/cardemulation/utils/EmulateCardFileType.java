/*
 * Names the configuration and NDEF file for each of the T2T and T4T card types.
 */
package com.newland.nsdk.cardemulation.utils;

public enum EmulateCardFileType {
    T2T_CFG,
    T2T_NDEF,
    T4T_CFG,
    T4T_NDEF
}
