/*
 * Passes one result or error from a producer thread to a waiting thread. The first setData or
 * setError call releases the latch. get waits up to the timeout, throws TimeoutException if
 * nothing arrives, and rethrows a stored error wrapped in a RuntimeException.
 */
package com.selveto.config.source;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class SyncResult<T> {
    /**
     * It has a count of one, so only the first set call releases waiters. Fields written before
     * countDown are visible to a thread returning from await.
     */
    private final CountDownLatch latch = new CountDownLatch(1);
    private T data;
    private Exception error;

    void setData(T data) {
        this.data = data;
        latch.countDown();
    }

    void setError(Exception error) {
        this.error = error;
        latch.countDown();
    }

    T get(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        if (!latch.await(timeout, unit)) {
            throw new TimeoutException("Operation timed out");
        }
        if (error != null) {
            throw new RuntimeException(error);
        }
        return data;
    }
}
