/*
 * Callback that takes one argument of type P1 and returns nothing.
 */
package com.selveto.nexo.base.utils.functions;

@FunctionalInterface
public interface FunctionVoid1<P1> {
    void invoke(P1 p1);
}
