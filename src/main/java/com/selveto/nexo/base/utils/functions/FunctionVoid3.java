/*
 * Callback that takes three arguments, P1 to P3, and returns nothing.
 */
package com.selveto.nexo.base.utils.functions;

@FunctionalInterface
public interface FunctionVoid3<P1, P2, P3> {
    void invoke(P1 p1, P2 p2, P3 p3);
}
