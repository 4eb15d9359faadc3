/*
 * Abstract, field-less root type for every message body that BaseSaleToPOIV02 can wrap.
 */
package com.selveto.nexo.scap.casp.msgdef.base;

import java.io.Serializable;

/**
 * @desc xml封装的报文主体
 */
public abstract class BaseSaleToPOICapsuledBean implements Serializable {

    private static final long serialVersionUID = 1L;

}
