/*
 * Runtime-retained annotation marking a service on a class or a method, with an id and a name that
 * are both required.
 */
package com.selveto.hiservices.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标记一个service
 *
 * @ClassName HiService
 */

@Target({ElementType.TYPE, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface HiService {
    String id();

    String name();
}
