/*
 * Callback that takes two arguments, P1 and P2, and returns nothing.
 */
package com.selveto.nexo.base.utils.functions;

@FunctionalInterface
public interface FunctionVoid2<P1, P2> {
    void invoke(P1 p1, P2 p2);
}
