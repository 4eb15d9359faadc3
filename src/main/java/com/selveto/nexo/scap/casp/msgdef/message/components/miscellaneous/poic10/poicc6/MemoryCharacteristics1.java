/*
 * Describes one memory area by identifier, total size, free size and a MemoryUnit1Code unit, with
 * all four fields marked @Mandatory. The sizes are kept as strings, so any parsing, or any
 * comparison of free size against total size, is left to the caller.
 */
package com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.poic10.poicc6;

import com.selveto.nexo.scap.casp.msgdef.base.Mandatory;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.MemoryUnit1Code;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class MemoryCharacteristics1 implements Serializable {

    private static final long serialVersionUID = 1L;
    @Mandatory
    @XStreamAlias("FreeSz")
    public String freeSize;
    @Mandatory
    @XStreamAlias("Id")
    public String identification;
    @Mandatory
    @XStreamAlias("TtlSz")
    public String totalSize;
    @Mandatory
    @XStreamAlias("Unit")
    public MemoryUnit1Code unit;

}
