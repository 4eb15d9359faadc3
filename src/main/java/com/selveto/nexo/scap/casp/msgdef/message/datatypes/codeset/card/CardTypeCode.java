/*
 * Chip type constants whose mixed-case names must be matched exactly by valueOf. Inserting or
 * reordering constants shifts their ordinals, so any store of ordinal values would then read old
 * data as the wrong chip type.
 */
package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.card;

public enum CardTypeCode {
    MIFARE_DESFire_EV1,
    MIFARE_DESFire_EV2,
    MIFARE_DESFire_EV3,
    MIFARE_DESFire_Light,
    MIFARE_Plus_S,
    MIFARE_Plus_X,
    MIFARE_Plus_EV1,
    MIFARE_Plus_EV2,
    MIFARE_Plus_SE,
    MIFARE_UltraLight_C,
    MIFARE_UltraLight_EV1,
    MIFARE_UltraLight_Nano,
    MIFARE_CLASSIC,
    MIFARE_SMARTMX,
    MF_Mini,
    NTAG_213,
    NTAG_215,
    NTAG_216,
    NTAG_424_DNA,
    NTAG_424_DNA_TagTamper,
    TAT_NPlay,
    RFIC_UNKNOWN
}
