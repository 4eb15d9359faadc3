/*
 * Starts the app before each test and then drives HyperTerminal's service through the retailer
 * SDK's managers, with each answer waited for while the main looper runs. Before runs
 * AppStart.start and then takes the lock of the background usage-mode pass; After releases it.
 * That pass therefore waits until a test has finished changing transports. The answer helper turns
 * each callback into a CompletableFuture, and await runs the looper until a condition holds or 30
 * s pass. Settings and database rows survive into later tests in the same JVM, so the tests put
 * back what they change.
 */
package com.selveto.hyperterminal;

import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.PowerManager;

import com.selveto.hyperterminal.core.DiscoverManager;
import com.selveto.hyperterminal.core.parameter.UsageModeManager;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.remember.RememberService;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.hiretailer.sdk.consts.HiRetailerSettingKeys;
import com.selveto.nexo.scap.retailer.sdk.RetailerManager;
import com.selveto.nexo.scap.retailer.sdk.RetailerSettingManager;
import com.selveto.nexo.scap.retailer.sdk.executors.aidl.HyperTerminalAIDLConnectionManager;
import com.selveto.nexo.scap.retailer.sdk.framework.Exchange;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintParam;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.print.PrintResult;
import com.selveto.nexo.scap.retailer.sdk.settings.TerminalServiceInfo;
import com.selveto.start.AppStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * HyperTerminal's AIDL service (com.selveto.hyperterminal.HyperTerminalService) as the retailer
 * SDK reaches it: through RetailerSettingManager and HyperTerminalAIDLConnectionManager.
 */
@RunWith(RobolectricTestRunner.class)
public class HyperTerminalServiceTest {

    /**
     * The start's own pass over the usage mode runs in the background under this lock; in
     * stand-alone mode it switches every transport off, so it waits until the test has set them.
     */
    private final ReentrantLock usageModePass = ReflectionHelpers.getField(UsageModeManager.getInstance(), "initLock");

    @Before
    public void start() {
        AppStart.start();
        // A ReentrantLock may only be released by the thread that holds it, so Before and After
        // must run on the same thread as the test.
        usageModePass.lock();
    }

    @After
    public void letTheUsageModePassRun() {
        usageModePass.unlock();
    }

    /** Makes the call and waits for the answer its callback gets. */
    private static <T> T answer(Consumer<Consumer<T>> call) {
        CompletableFuture<T> answer = new CompletableFuture<>();
        // The callback may arrive on another thread; CompletableFuture makes the result visible to
        // this thread.
        call.accept(answer::complete);
        await(answer::isDone);
        // join only returns after the await above has seen the future finish, so it never blocks.
        return answer.join();
    }

    /** Runs the main looper (where binds are answered), a moment at a time, until the condition holds. */
    private static void await(BooleanSupplier condition) {
        // The deadline is 30 s of wall-clock time; fail throws an AssertionError, which ends the
        // loop.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // idleFor moves the looper's clock forward 100 ms and runs what falls due, so delayed
            // posts run as well; the 10 ms sleep gives background threads time to work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Restores the interrupt flag, and the loop keeps polling until the condition
                // holds or time runs out.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Test
    public void callServiceReportsAServiceTheTerminalDoesNotHaveAsAnError() {
        // Sends a print request to a service name this terminal does not register, so the call
        // must be answered through onError.
        String error = answer(done -> RetailerManager.provideDeviceService()
                .newPrintExchange(PrintParam.newBuilder().html("<p>x</p>").build())
                .destinationService("NoSuchService", DeviceIdentifierUtils.getIdentifier())
                .startAsyncExchange(new Exchange.RetailerSDKCallback<PrintResult>() {
                    @Override
                    public void onError(int errCode, String errMsg) {
                        done.accept(errCode + " " + errMsg);
                    }

                    @Override
                    public void onResult(PrintResult result) {
                        done.accept("result " + result.getResponse());
                    }
                }));
        // The error code and the message are joined with one space.
        assertEquals("999 Service not supported!", error);
    }

    @Test
    public void setParameterRefusesAKeyItDoesNotKnow() {
        Boolean set = answer(done -> HyperTerminalAIDLConnectionManager.getInstance()
                .setParameter("NoSuchKey", "1", done::accept));
        // An unknown key is answered with false.
        assertFalse(set);
    }

    @Test
    public void setParameterSwitchesTheUartTransport() {
        assertTrue(answer(done -> HyperTerminalAIDLConnectionManager.getInstance()
                .setParameter(HiRetailerSettingKeys.SETTINGS_SERIAL_TRANSPORT_ENABLE, "true", done::accept)));
        // The true answer can arrive before the value is stored, so the test waits for the
        // uncached value.
        await(() -> TransportSettings.serialTransportEnable().getWithoutCache());
        // Off again: the settings outlive the test.
        TransportSettings.serialTransportEnable().set(false);
        // The reset is also waited for, so the next test starts with serial transport off.
        await(() -> !TransportSettings.serialTransportEnable().getWithoutCache());
    }

    @Test
    public void transportModeIsChangedAndReported() {
        assertTrue(answer(done -> RetailerSettingManager.changeTransportMode("USB", done::accept)));
        assertEquals("USB", answer(done -> RetailerSettingManager.getCurrentTransportName(done::accept)));
        // No transport of that name: every transport is off, which is the local mode.
        assertFalse(answer(done -> RetailerSettingManager.changeTransportMode("LOCAL", done::accept)));
        assertEquals("LOCAL", answer(done -> RetailerSettingManager.getCurrentTransportName(done::accept)));
    }

    @Test
    public void showAllServiceListsThePaymentAppsServices() {
        // This start registers the payment app's services (a broadcast the main looper delivers, then a
        // background write); an earlier test's start may have dropped them once its app was torn down.
        await(() -> !HyperTerminalDatabase.getInstance().terminalServiceDao()
                .getServiceInBySnAndServiceId(DeviceIdentifierUtils.getIdentifier(), "PaymentApp").isEmpty());
        // Asked only once the PaymentApp rows exist for this terminal's identifier, so the list
        // cannot come back before they are written.
        List<TerminalServiceInfo> services = answer(done -> RetailerSettingManager.showAllService(done::accept));
        // It is enough that one entry matches both the service id and the service type.
        assertTrue(services.stream().anyMatch(s -> "PaymentApp".equals(s.getServiceId()) && "Purchase".equals(s.getServiceType())));
    }

    @Test
    public void discoveryStartsAndStops() {
        // The listener ignores what it finds; only the running state is checked.
        RetailerSettingManager.startDiscover(terminals -> {
        });
        await(() -> DiscoverManager.getInstance().isRunning());
        RetailerSettingManager.stopDiscover();
        await(() -> !DiscoverManager.getInstance().isRunning());
    }

    @Test
    public void chooseTargetRemembersTheTerminal() {
        String sn = DeviceIdentifierUtils.getIdentifier();
        assertTrue(answer(done -> HyperTerminalAIDLConnectionManager.getInstance().chooseDefaultTerminal(sn, done::accept)));
        // The remembered row is stored under the service type "onlyLocal".
        RememberService remembered = HyperTerminalDatabase.getInstance().rememberServiceDao().getRememberServiceByServiceType("onlyLocal");
        // Forgotten again: the database outlives the test.
        HyperTerminalDatabase.getInstance().rememberServiceDao().delete(remembered);
        // The row is deleted before this assertion, so it is gone even if the assertion fails.
        assertEquals(sn, remembered.sn);
    }

    @Test
    public void theCoreServiceGivesBackWhatItTookWhenDestroyed() throws InterruptedException {
        // No scan has run yet.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setScanResults(new ArrayList<>());
        // Threads present before create are left out, so only "Timer-" threads, java.util.Timer's
        // default thread name, started by this service are tracked.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ServiceController<com.selveto.hyperterminal.core.HyperTerminalService> service =
                Robolectric.buildService(com.selveto.hyperterminal.core.HyperTerminalService.class).create();
        List<Thread> timers = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> !before.contains(t) && t.getName().startsWith("Timer-"))
                .collect(Collectors.toList());
        // A one-element array lets the lambda below store the wake lock for the checks made after
        // destroy.
        PowerManager.WakeLock[] wakeLock = new PowerManager.WakeLock[1];
        // Waits until the latest wake lock is held and carries the "HyperTerminal:wake" tag.
        await(() -> (wakeLock[0] = ShadowPowerManager.getLatestWakeLock()) != null && wakeLock[0].isHeld()
                && "HyperTerminal:wake".equals(shadowOf(wakeLock[0]).getTag()));
        assertFalse(timers.isEmpty());

        // After destroy, the wake lock must be released and the RSSI receiver removed.
        service.destroy();

        assertFalse(wakeLock[0].isHeld());
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(r -> r.intentFilter.hasAction(WifiManager.RSSI_CHANGED_ACTION)));
        for (Thread timer : timers) {
            // Each timer thread gets up to 5 s to end before it counts as still alive.
            timer.join(5_000);
            assertFalse(timer.isAlive());
        }
    }
}
