/*
 * Marks a method with the configuration key it reads; RUNTIME retention keeps that key readable
 * through reflection.
 */
package com.selveto.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @doc 配置读取注解，标注在方法上，key 为配置项的键
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ConfigGet {
    String key();
}
