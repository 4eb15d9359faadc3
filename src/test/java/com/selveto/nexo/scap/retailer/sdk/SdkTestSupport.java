package com.selveto.nexo.scap.retailer.sdk;

import static org.junit.Assert.fail;

import android.os.Build;

import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.start.AppStart;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Test support: the app started with its service apps registered, and waits that keep the main looper running. */
public final class SdkTestSupport {

    /** The terminal's serial, which the SDK and HyperTerminal both take as the terminal's identifier. */
    public static final String SERIAL = "SDK0001";

    private SdkTestSupport() {
    }

    /** Starts the app and waits until HyperTerminal holds the registration of these service types. */
    public static void startWithServices(String... serviceTypes) {
        long started = System.currentTimeMillis();
        // A POS terminal has a serial; with Robolectric's "unknown" two initializers each make up an id.
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", SERIAL);
        // androidx.startup and WorkManager keep what they initialized for the process: each test is a new start of the app.
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        AppStart.start();
        awaitRegistered(started, serviceTypes);
    }

    /**
     * Waits until HyperTerminal holds a registration of these service types made since that time: the
     * database is the process's, and an older one (an earlier test's) is too old for an exchange.
     */
    public static void awaitRegistered(long since, String... serviceTypes) {
        for (String serviceType : serviceTypes) {
            until(() -> HyperTerminalDatabase.getInstance().terminalServiceDao()
                    .getServiceInAvailableTerminalBySn(SERIAL, serviceType, null).stream().anyMatch(service -> service.updateTime >= since));
        }
    }

    /** Waits until the condition holds while the main looper runs (broadcasts, LiveData) and its clock moves. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("condition not met");
            }
            idle();
        }
    }

    /** Waits for the future while the main looper runs (bindService connections arrive on it). */
    public static <T> T await(Future<T> future) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (!future.isDone()) {
            if (System.currentTimeMillis() > end) {
                fail("no answer");
            }
            idle();
        }
        return future.get();
    }

    private static void idle() {
        // The clock moves too: frames run only then (AppStart), and a view that asks for a layout
        // holds the main looper's other messages back until a frame runs.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
