package com.selveto.hipos.parameter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.ParcelFileDescriptor;

import com.blankj.utilcode.util.Utils;
import com.newland.pospp.mtms.client.n900.ManagementApp;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hipos.parameter.data.SettingHistory;
import com.selveto.hyperterminal.core.HyperTerminalActivity;
import com.selveto.nexo.base.utils.ParamsUtils;
import com.selveto.start.AppStart;

import androidx.startup.AppInitializer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

/**
 * HyperTerminal's parameter update: at start-up the parameter file comes from the management app, lands
 * in parameter.db, and HyperTerminal's IParameter is told.
 */
@RunWith(RobolectricTestRunner.class)
public class ParameterManagerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // What utilcodex's provider does when the process starts: this test's app is the process's app.
        Utils.init(app);
        ParamsUtils.init(app);
        DatabaseManager.getInstance().init(app);
    }

    @After
    public void tearDown() {
        // The app's preferences and parameter.db outlive the test in this JVM: back to a terminal that never started.
        ParamsUtils.remove("IS_FIRST_LAUNCH");
        ParamsUtils.remove("PARAMETER_FILE_MD5");
        for (String key : new String[]{"MerchantName", "UsageMode", "ReceiptCopies", "UsbOneToOne"}) {
            DatabaseManager.getInstance().settingDao().deleteByKey(key);
        }
        for (SettingHistory history : ParameterApiManager.getParameterHistory()) {
            if ("HT-1".equals(history.templateVersion)) {
                DatabaseManager.getInstance().settingHistoryDao().delete(history);
            }
        }
    }

    @Test
    public void startUpStoresTheManagementAppsParameterFile() throws Exception {
        ManagementApp.install();
        ManagementApp.zip(ManagementApp.parameterFile(app, app.getPackageName()), "PARAMETER.CFG",
                "{\"header\":{\"app\":\"" + app.getPackageName() + "\",\"templateVersion\":\"HT-1\",\"sn\":\"N7NL0001\","
                        + "\"version\":7},\"body\":{\"MerchantName\":\"Corner Shop\",\"UsageMode\":\"2\","
                        + "\"Receipt\":{\"ReceiptCopies\":\"2\"}}}");
        // A terminal past its setup wizard whose current parameter file was not analysed yet.
        ParamsUtils.setBoolean("IS_FIRST_LAUNCH", false);
        ParamsUtils.remove("PARAMETER_FILE_MD5");

        // androidx.startup runs an initializer once per process, and the tests of this JVM share one:
        // this start of the app runs the parameter start-up again.
        Field initialized = AppInitializer.class.getDeclaredField("mInitialized");
        initialized.setAccessible(true);
        ((Map<?, ?>) initialized.get(AppInitializer.getInstance(app))).remove(ParameterInitializer.class);
        AppStart.start();

        // ParameterUpdateImpl.onUpdateCompleted: in usage mode 2 it brings HyperTerminal's home screen up.
        Intent home = awaitStartedActivity(HyperTerminalActivity.class.getName(), 20);
        assertEquals(HyperTerminalActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Corner Shop", ParameterApiManager.getString("MerchantName"));
        assertEquals(Integer.valueOf(2), ParameterApiManager.getInteger("UsageMode"));
        // Nested groups are stored key by key.
        assertEquals(Integer.valueOf(2), ParameterApiManager.getInteger("ReceiptCopies"));
        boolean recorded = false;
        for (SettingHistory history : ParameterApiManager.getParameterHistory()) {
            recorded |= history.version == 7 && "HT-1".equals(history.templateVersion) && "N7NL0001".equals(history.sn);
        }
        assertTrue(recorded);
    }

    /** 3001 (and 1005) from the management app mean "no parameter file configured"; other errors do not. */
    @Test
    public void notConfiguredIsToldApartFromOtherFailures() throws Exception {
        CompletableFuture<ParcelFileDescriptor> notInstalled = ParameterManager.getInstance().getAppParameterFile();
        assertFalse(ParameterManager.getInstance().isNotConfiguredThrowable(failure(notInstalled)));

        ManagementApp.install();
        CompletableFuture<ParcelFileDescriptor> notConfigured = ParameterManager.getInstance().getAppParameterFile();
        Throwable failure = failure(notConfigured);
        assertTrue(failure.getMessage(), failure.getMessage().startsWith("3001"));
        assertTrue(ParameterManager.getInstance().isNotConfiguredThrowable(failure));
    }

    private static Throwable failure(CompletableFuture<?> future) throws Exception {
        CompletableFuture<Throwable> failure = new CompletableFuture<>();
        future.whenComplete((value, throwable) -> failure.complete(throwable));
        Throwable throwable = ManagementApp.await(failure, 10);
        assertTrue(throwable != null);
        return throwable;
    }

    private Intent awaitStartedActivity(String className, long seconds) throws Exception {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        while (System.nanoTime() < deadline) {
            ShadowLooper.idleMainLooper();
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && className.equals(intent.getComponent().getClassName())) {
                    return intent;
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError(className + " not started");
    }

    /** A negative number stored as a parameter reads back as that number, not as the default. */
    @Test
    public void negativeIntegerReadsBack() {
        ParameterApiManager.setInteger("ReceiptCopies", -1);
        assertEquals(Integer.valueOf(-1), ParameterApiManager.getInteger("ReceiptCopies", 1));
    }

    /** A switch turned off reads back off, even where it is on by default. */
    @Test
    public void falseReadsBackOverATrueDefault() {
        ParameterApiManager.setBoolean("UsbOneToOne", false);
        assertFalse(ParameterApiManager.getBoolean("UsbOneToOne", true));
    }
}
