/*
 * Runs a Runnable once, once after a delay, or repeatedly, on the Android main thread, an RxJava
 * io thread or a new thread. Each method builds a small Observable whose emission triggers the
 * Runnable and returns the subscription's Disposable. Disposing it before the emission keeps the
 * Runnable from running, and disposing it is the only way to stop the interval variants. A null
 * Runnable returns null instead of a Disposable, so callers must check before disposing.
 */
package com.selveto.nexo.base.thread;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ThreadExecutor {
    public static Disposable runOnUIThread(final Runnable runnable) {
        if(runnable == null) return null;
        // fromArray(1) emits one item at once. The item is ignored and only triggers the Runnable
        // on the thread chosen by observeOn, since observeOn, not subscribeOn, decides where the
        // subscriber lambda runs.
        return Observable.fromArray(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    runnable.run();
                });
    }

    public static Disposable runOnIOThread(final Runnable runnable) {
        if(runnable == null) return null;
        return Observable.fromArray(1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(integer -> {
                    runnable.run();
                });
    }

    public static Disposable runOnNewThread(final Runnable runnable) {
        if(runnable == null) return null;
        return Observable.fromArray(1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(integer -> {
                    runnable.run();
                });
    }

    public static Disposable runOnUIThreadDelay(long delayTimeMills, Runnable runnable) {
        if(runnable == null) return null;
        // timer emits a single 0L after delayTimeMills, e.g. 500 for half a second. The wait runs
        // on RxJava's default timer scheduler, then observeOn hands the tick to the main thread.
        return Observable.timer(delayTimeMills, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    runnable.run();
                });
    }

    public static Disposable runOnIOThreadDelay(long delayTimeMills, Runnable runnable) {
        if(runnable == null) return null;
        return Observable.timer(delayTimeMills, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(aLong -> {
                    runnable.run();
                });
    }

    public static Disposable runOnIOThreadInterval(long delay, long interval, Runnable runnable) {
        if(runnable == null) return null;
        // interval emits 0, 1, 2, … first after delay ms, then every interval ms, until disposed.
        // observeOn uses one worker per subscription, so ticks run one after another on the same
        // io thread and a slow Runnable makes later ticks wait rather than overlap.
        return Observable.interval(delay, interval, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(aLong -> {
                    runnable.run();
                });
    }

    public static Disposable runOnNewThreadDelay(long delayTimeMills, Runnable runnable) {
        if(runnable == null) return null;
        return Observable.timer(delayTimeMills, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(aLong -> {
                    runnable.run();
                });
    }

    public static Disposable runOnNewThreadInterval(long delay, long interval, Runnable runnable) {
        if(runnable == null) return null;
        // observeOn(newThread) creates one new thread for this subscription and every tick runs on
        // it, not one thread per tick.
        return Observable.interval(delay, interval, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(aLong -> {
                    runnable.run();
                });
    }

    public static Disposable runOnUIThreadInterval(long delay, long interval, Runnable runnable) {
        if(runnable == null) return null;
        return Observable.interval(delay, interval, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    runnable.run();
                });
    }
}
