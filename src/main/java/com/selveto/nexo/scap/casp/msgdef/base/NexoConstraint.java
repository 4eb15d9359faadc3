/*
 * Contract through which message bodies report whether their cross-field rules hold.
 */
package com.selveto.nexo.scap.casp.msgdef.base;

@SuppressWarnings("unused")
public interface NexoConstraint {

    boolean checkNexoConstraint();

}
