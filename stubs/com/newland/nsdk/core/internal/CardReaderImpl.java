/*
 * Stand-in for the Newland device SDK (NSDK), which is not available here: written from the
 * callers in this tree, with only the members they use.
 */
package com.newland.nsdk.core.internal;

import com.newland.nsdk.core.api.common.cardreader.CardReaderListener;
import com.newland.nsdk.core.api.common.cardreader.CardReaderParameters;
import com.newland.nsdk.core.api.common.cardreader.CardType;
import com.newland.nsdk.core.api.common.exception.NSDKException;
import com.newland.nsdk.core.api.internal.cardreader.CardReader;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * CARD_READER: this machine has no card slot or antenna, so no card is ever found: a search ends
 * with onTimeout when its time is up (a timeout of 0 or less waits until cancelled), or with
 * onCancel.
 */
class CardReaderImpl implements CardReader {
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "nsdk-card-reader");
        thread.setDaemon(true);
        return thread;
    });
    private ScheduledFuture<?> search;
    private CardReaderListener listener;

    @Override
    public synchronized void openCardReader(CardType[] cardTypes, int timeout, CardReaderParameters parameters, CardReaderListener listener) throws NSDKException {
        if (search != null && !search.isDone()) {
            throw NSDKModuleManagerImpl.error(NSDKModuleManagerImpl.ERR_BUSY, "a card search is running");
        }
        this.listener = listener;
        search = timer.schedule(this::timedOut, timeout > 0 ? timeout : Long.MAX_VALUE, TimeUnit.MILLISECONDS);
    }

    @Override
    public void cancelCardReader() {
        CardReaderListener cancelled;
        synchronized (this) {
            if (search == null || !search.cancel(false)) {
                return;
            }
            search = null;
            cancelled = listener;
        }
        cancelled.onCancel();
    }

    private void timedOut() {
        CardReaderListener waiting;
        synchronized (this) {
            search = null;
            waiting = listener;
        }
        waiting.onTimeout();
    }
}
