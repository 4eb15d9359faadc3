/*
 * Runtime-retained class annotation with an id, a name and a package name, each defaulting to an
 * empty string so any of them may be omitted.
 */
package com.selveto.hiservices.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface HiAcquirer {

    String id() default "";

    String name() default "";

    String packageName() default "";
}
