/*
 * Field marker kept at runtime, so reflection can find which message members must be present.
 */
package com.selveto.nexo.scap.casp.msgdef.base;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface Mandatory {
}
