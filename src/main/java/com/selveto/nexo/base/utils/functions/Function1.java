/*
 * Callback that takes one argument of type P and returns a result R.
 */
package com.selveto.nexo.base.utils.functions;

@FunctionalInterface
public interface Function1<P, R> {
    R invoke(P p);
}
