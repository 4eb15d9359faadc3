package com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others;

//type to define the memory unit.
public enum MemoryUnit1Code {
    //Byte.
    BYTE,
    //Exabyte.
    EXAB,
    //Gigabyte.
    GIGA,
    //Kilobyte.
    KILO,
    //Megabyte.
    MEGA,
    //Petabyte.
    PETA,
    //Terabyte.
    TERA
}
