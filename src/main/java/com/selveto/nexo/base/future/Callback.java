/*
 * Declares a listener with two outcomes: one call for a result and one for a failure.
 */
package com.selveto.nexo.base.future;

public interface Callback<T> {
    void onResponse(T t);
    void onFailure(Throwable throwable);
}
