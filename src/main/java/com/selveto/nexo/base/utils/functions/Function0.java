/*
 * Callback that takes no arguments and returns one result of type R.
 */
package com.selveto.nexo.base.utils.functions;

@FunctionalInterface
public interface Function0<R> {
    R invoke();
}
