/*
 * Runtime-retained class annotation whose id and name have no defaults, so both must be given
 * wherever it is applied.
 */
package com.selveto.hiservices.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface HiDevice {
    String id();

    String name();
}
