/*
 * Clear-reversal reply block of an administrative response; it has no data fields.
 */
package com.selveto.nexo.scap.casp.msgdef.administrative.clearreversal;

import java.io.Serializable;

public class ClearReversalFlagResponse4 implements Serializable {

    private static final long serialVersionUID = 1L;
}
