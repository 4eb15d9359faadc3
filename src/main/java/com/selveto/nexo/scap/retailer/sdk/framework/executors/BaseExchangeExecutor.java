/*
 * Turns a callback-based exchange into a blocking call. doExchange starts the subclass's
 * doExchangeAsync and waits on a one-count latch until either callback fires. The callback stores
 * its value in a one-element array and releases the latch. Afterwards a stored error is thrown as
 * ExchangeException; otherwise the stored result is returned.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.executors;

import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.ExchangeException;
import com.selveto.nexo.scap.retailer.sdk.framework.log.Logger;

import java.util.concurrent.CountDownLatch;

public abstract class BaseExchangeExecutor {

    public ExchangeResult doExchange(ExchangeRequest exchangeRequest) throws ExchangeException {
        Logger.i(this.getClass().getSimpleName(), "doExchange()[" + exchangeRequest.creationDateTime + "]");
        CountDownLatch latch = new CountDownLatch(1);
        // One-element arrays let the anonymous callback hand values back, because it can only
        // capture effectively final locals.
        ExchangeResult[] retResult = new ExchangeResult[1];
        ExchangeException[] exception = new ExchangeException[1];

        doExchangeAsync(exchangeRequest, new ExchangeCallback() {
            @Override
            public void onResult(ExchangeResult exchangeResult) {
                retResult[0] = exchangeResult;
                latch.countDown();
            }

            @Override
            public void onError(int code, String message) {
                exception[0] = new ExchangeException(code, message);
                latch.countDown();
            }
        });

        boolean interrupted = false;
        // There is no timeout, so doExchangeAsync must call onResult or onError or this thread
        // blocks forever; an interrupt is recorded and the wait resumes.
        while (true) {
            try {
                latch.await();
                break;
            } catch (InterruptedException e) {
                interrupted = true;
            }
        }
        // Restores the interrupt flag so callers still see the interruption once the exchange is
        // over.
        if (interrupted) {
            Thread.currentThread().interrupt();
        }

        // If both callbacks ran, the error wins over the result.
        if (exception[0] != null) {
            throw exception[0];
        }
        return retResult[0];
    }

    public abstract void doExchangeAsync(ExchangeRequest exchangeRequest, ExchangeCallback callback);

    public abstract boolean isAvailable(String serviceType);

    public interface ExchangeCallback {
        void onResult(ExchangeResult exchangeResult);
        void onError(int code, String message);
    }

}
