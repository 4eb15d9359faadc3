/*
 * Adapts Callback to a CompletableFuture, so onResponse completes it normally and onFailure
 * completes it exceptionally. Only the first completion counts.
 */
package com.selveto.nexo.base.future;

import java.util.concurrent.CompletableFuture;

public class CallbackFuture<T> extends CompletableFuture<T> implements Callback<T>{
    @Override
    public void onResponse(T t) {
        super.complete(t);
    }

    @Override
    public void onFailure(Throwable throwable) {
        super.completeExceptionally(throwable);
    }
}
