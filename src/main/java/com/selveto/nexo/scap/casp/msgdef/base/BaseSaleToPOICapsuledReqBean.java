/*
 * Abstract base for request bodies; it adds no fields or behaviour.
 */
package com.selveto.nexo.scap.casp.msgdef.base;

import java.io.Serializable;

public abstract class BaseSaleToPOICapsuledReqBean extends BaseSaleToPOICapsuledBean implements Serializable {

    private static final long serialVersionUID = 1L;

}
