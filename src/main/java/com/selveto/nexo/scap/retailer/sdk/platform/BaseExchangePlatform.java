/*
 * Turns the asynchronous exchange each subclass provides into a blocking call: doExchange starts
 * doExchangeAsync with a callback, waits on a one-count latch until the callback reports a result
 * or an error, then returns the result or throws the error.
 */
package com.selveto.nexo.scap.retailer.sdk.platform;

import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.ExchangeException;
import com.selveto.nexo.scap.retailer.sdk.framework.executors.BaseExchangeExecutor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

public abstract class BaseExchangePlatform {

    public ExchangeResult doExchange(final ExchangeRequest request) throws ExchangeException {
        final CountDownLatch latch = new CountDownLatch(1);
        final AtomicReference<ExchangeResult> resultRef = new AtomicReference<>();
        // A one-slot array holds the error because the anonymous callback can write only through
        // an effectively final reference, and countDown makes the write visible once await
        // returns.
        final ExchangeException[] exception = new ExchangeException[1];
        doExchangeAsync(request, new BaseExchangeExecutor.ExchangeCallback() {
            @Override
            public void onResult(ExchangeResult result) {
                resultRef.set(result);
                latch.countDown();
            }

            @Override
            public void onError(int result, String reason) {
                exception[0] = new ExchangeException(result, reason);
                latch.countDown();
            }
        });
        boolean interrupted = false;
        // Interrupts do not stop the wait. It retries until the callback fires and then sets the
        // interrupt flag again, so a callback that never fires blocks the caller for good.
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        if (null != exception[0]) {
            throw exception[0];
        }
        return resultRef.get();
    }

    public abstract int priority();

    public abstract void doExchangeAsync(ExchangeRequest request, BaseExchangeExecutor.ExchangeCallback callback);
}
