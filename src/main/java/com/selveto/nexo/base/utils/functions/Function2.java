/*
 * Callback that takes two arguments, P1 and P2, and returns a result R.
 */
package com.selveto.nexo.base.utils.functions;

@FunctionalInterface
public interface Function2<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
