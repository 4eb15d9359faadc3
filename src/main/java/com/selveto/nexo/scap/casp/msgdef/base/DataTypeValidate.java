/*
 * Single-method contract through which a data type reports whether its value is valid.
 */
package com.selveto.nexo.scap.casp.msgdef.base;

public interface DataTypeValidate {
    boolean isValid();
}
