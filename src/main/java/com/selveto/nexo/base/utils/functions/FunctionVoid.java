/*
 * Callback that takes no arguments and returns nothing, so it is run only for its side effects.
 */
package com.selveto.nexo.base.utils.functions;

@FunctionalInterface
public interface FunctionVoid {
    void invoke();
}
