package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

/**
 * Specifies the padding method applied to data up to the block size. The constants only name the
 * method; no padding is performed by this type.
 */
public enum BytePadding1Code {
    // Pad characters with their length.
    LNGT,
    // Pad characters up to block size with binary zeros; Add a block that is completely filled with 1000 0000 
    // if the data size is a multiple of the block size or the data string is empty.
    NUL8,
    // Pad characters up to block size with binary zeros; Add a block that is completely filled with 0000 0000 
    // if the data size is a multiple of the block size or the data string is empty.
    NULG,
    // Pad characters up to block size with binary zeros given the (fixed length) binary data object. If part of the 
    // character string occurs as a trailing binary padding (without any ‘real data’ behind it), a security flaw may 
    // occur.
    NULL,
    // Pad characters up to block size with random bytes given the (fixed length) binary data object. This padding 
    // method can only be applied if a message digest is transmitted as a character string
    RAND
}
