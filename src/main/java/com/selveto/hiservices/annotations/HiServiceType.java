/*
 * Runtime-retained method annotation carrying a type string and its type name, both required since
 * neither has a default.
 */
package com.selveto.hiservices.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface HiServiceType {
    String type();

    String typeName();
}
