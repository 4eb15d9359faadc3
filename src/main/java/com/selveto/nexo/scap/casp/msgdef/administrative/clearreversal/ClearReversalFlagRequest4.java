/*
 * Carries the clear-reversal block of an administrative request: one optional flag code, written
 * under the Clyt element.
 */
package com.selveto.nexo.scap.casp.msgdef.administrative.clearreversal;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

public class ClearReversalFlagRequest4 implements Serializable {

    private static final long serialVersionUID = 1L;

    @XStreamAlias("Clyt")
    public ClearFlagType clearFlagType;
}
