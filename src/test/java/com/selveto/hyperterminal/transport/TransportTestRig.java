package com.selveto.hyperterminal.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.startup.AppInitializer;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonObject;
import com.selveto.hiservices.init.HiServiceSdkInitializer;
import com.selveto.hipos.parameter.data.DatabaseManager;
import com.selveto.hyperterminal.core.controller.HiServiceConnectionManager;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.setting.items.base.BaseObservableSettingItem;
import com.selveto.hyperterminal.init.HyperTerminalInitializer;
import com.selveto.hyperterminal.services.ServiceDiscoverInitializer;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.UUIDUtils;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.iso.ISO4217ActiveCurrency;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;
import com.selveto.start.AppStart;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.function.BooleanSupplier;

/**
 * Test support for the transport tests: the program's start, settings written the way the settings
 * screens write them, and waits that keep the main looper (LiveData, observers) running.
 */
public final class TransportTestRig {
    /** androidx.startup runs the initializers once per process: in a JVM's later tests they do not run again. */
    private static boolean initializersRun;

    private TransportTestRig() {
    }

    /**
     * The program's start; returns once its settings items observe the settings table and its
     * payment app (the stand-in in stubs/com/selveto/paymentapp) is registered as a local service.
     */
    public static void start() {
        Application app = RuntimeEnvironment.getApplication();
        initializersRun = !AppInitializer.getInstance(app).isEagerlyInitialized(HyperTerminalInitializer.class);
        AppStart.start();
        // The utility library follows the running app's activities from its start; after an
        // earlier test's start in this JVM it still follows that test's app.
        Utils.init(app);
        if (!initializersRun) {
            // What the start does with the app's own Android objects, again on this test's app:
            // the local service apps (this app's payment app too) register, and their
            // connections follow the service table.
            new HiServiceSdkInitializer().create(app);
            new ServiceDiscoverInitializer().create(app);
            HiServiceConnectionManager.getInstance().init(app);
        }
        await("local payment service", () -> HyperTerminalDatabase.getInstance().terminalServiceDao()
                .getAccurateService(DeviceIdentifierUtils.getIdentifier(), "Purchase", "PaymentApp") != null);
        // TransportSettings' items write their defaults when they first observe the settings table.
        await("settings observed", () -> stored("LanTransportEnable") != null);
        // The items are static, their LiveData too, while Robolectric drops what is still queued on
        // the main looper when a test ends (a process keeps its looper): an item whose observation
        // never started, or whose LiveData's posted value was dropped (LiveData then never posts
        // again), would not hear of a change in this JVM any more. Both are finished here.
        idle(200);
        List<LiveData<?>> waiting = new ArrayList<>();
        for (Field field : TransportSettings.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && BaseObservableSettingItem.class.isAssignableFrom(field.getType())) {
                Object item = ReflectionHelpers.getStaticField(field);
                LiveData<?> liveData = ReflectionHelpers.getField(item, "liveData");
                if (liveData == null) {
                    String key = ReflectionHelpers.callInstanceMethod(item, "getKey");
                    ReflectionHelpers.callInstanceMethod(item, "startObserve", ClassParameter.from(String.class, key));
                } else if (hasPendingValue(liveData)) {
                    waiting.add(liveData);
                }
            }
        }
        // A value posted in this test reaches the observers while the looper runs; one still
        // pending afterwards was dropped with an earlier test's queue.
        idle(300);
        for (LiveData<?> liveData : waiting) {
            if (hasPendingValue(liveData)) {
                ((Runnable) ReflectionHelpers.getField(liveData, "mPostValueRunnable")).run();
            }
        }
        idle(100);
    }

    /**
     * The start on the second loopback address, beside a peer terminal in another JVM: this
     * terminal holds none of the code's fixed ports while the peer takes them.
     */
    public static void startBesidePeer() {
        System.setProperty("nexo.lan.address", "127.0.0.2/8");
        start();
        disableLan();
    }

    private static boolean hasPendingValue(LiveData<?> liveData) {
        return ReflectionHelpers.getField(liveData, "mPendingData") != ReflectionHelpers.getStaticField(LiveData.class, "NOT_SET");
    }

    /**
     * Writes a setting item as a settings screen does, and waits until the observers (the channel
     * managers) have had the change. Written again if the item's first read of the table, still on
     * its way, put the default back.
     */
    public static <T> void set(BaseObservableSettingItem<T> item, String key, T value) {
        String text = value == null ? null : String.valueOf(value);
        for (int attempt = 0; attempt < 3; attempt++) {
            item.set(value);
            await(key + " = " + value, () -> Objects.equals(text, stored(key)));
            idle(300);
            if (Objects.equals(text, stored(key))) {
                return;
            }
        }
        throw new AssertionError(key + " does not keep " + value);
    }

    /** The intent the program started the given service with (Robolectric records it, creates nothing). */
    public static Intent startedService(Class<? extends Service> service) {
        if (!initializersRun) {
            // The start of an earlier test in this JVM sent it.
            return new Intent(RuntimeEnvironment.getApplication(), service);
        }
        Intent[] found = new Intent[1];
        await(service.getSimpleName() + " started", () -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (service.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Turns the LAN channel on with the CASP TCP server on the given port, as the LAN settings
     * screen does, and waits until its listeners run.
     */
    public static void enableLan(int tcpPort) {
        // Off first: the servers take the port when they start (a screen may have left LAN on).
        disableLan();
        set(TransportSettings.tcpTransportPort(), "TcpTransportPort", tcpPort);
        set(TransportSettings.lanTransportEnable(), "LanTransportEnable", true);
        await("LAN channel", () -> canConnect(tcpPort));
    }

    public static void disableLan() {
        set(TransportSettings.lanTransportEnable(), "LanTransportEnable", false);
    }

    public static String stored(String key) {
        return DatabaseManager.getInstance().settingDao().getValue(key);
    }

    public static int freePort() {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    public static boolean canConnect(int port) {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** Runs the call on another thread while the main looper keeps running, and returns its result. */
    public static <T> T call(String what, Callable<T> call) {
        CompletableFuture<T> future = CompletableFuture.supplyAsync(() -> {
            try {
                return call.call();
            } catch (Exception e) {
                throw new CompletionException(e);
            }
        });
        await(what, future::isDone);
        return future.join();
    }

    /** A payment exchange as a cash register sends it to the terminal whose identifier is given. */
    public static ExchangeRequest<PaymentParam> paymentRequest(String recipient) {
        ExchangeRequest<PaymentParam> request = new ExchangeRequest<>();
        request.request = PaymentParam.newBuilder().totalAmount("1.00").currency(ISO4217ActiveCurrency.HKD)
                .transactionReference(UUIDUtils.uuid()).build();
        request.serviceType = request.request.getServiceType();
        request.protocolVersion = "1.0.01";
        request.exchangeIdentification = UUIDUtils.uuid();
        request.initiatingPartyId = "ECR-1";
        request.recipientPartyId = recipient;
        request.creationDateTime = new ISODateTime(new Date());
        return request;
    }

    /**
     * Reads the answers of one exchange (notifications first) and returns the final one, the one
     * with endFlag set.
     */
    public static String finalAnswer(Callable<String> nextAnswer) throws Exception {
        while (true) {
            String answer = nextAnswer.call();
            if (answer == null) {
                throw new AssertionError("the exchange ended without a final answer");
            }
            JsonObject json = GsonUtils.fromJson(answer, JsonObject.class);
            if (json.has("endFlag") && json.get("endFlag").getAsBoolean()) {
                return answer;
            }
        }
    }

    /**
     * Checks the answer to paymentRequest: the payment app of the terminal (the stand-in in
     * stubs/com/selveto/paymentapp) approved it for the requested amount and reference.
     */
    public static void assertPaid(ExchangeRequest<PaymentParam> request, String answer) {
        JsonObject result = GsonUtils.fromJson(answer, JsonObject.class);
        assertEquals("caspResp", result.get("contentType").getAsString());
        assertEquals(request.exchangeIdentification, result.get("exchangeIdentification").getAsString());
        JsonObject payment = result.getAsJsonObject("response");
        assertEquals(answer, "SUCC", payment.get("response").getAsString());
        assertEquals(request.request.getTransactionReference(), payment.get("transactionReference").getAsString());
        assertEquals("1.00", payment.get("authorisedAmount").getAsString());
    }

    /** Runs the main looper while waiting (at most 15 s) for the condition. */
    public static void await(String what, BooleanSupplier condition) {
        await(what, condition, 15);
    }

    /** Runs the main looper while waiting (at most the given seconds) for the condition. */
    public static void await(String what, BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            idle(20);
        }
    }

    /**
     * Runs the main looper for the given time. Its clock moves too, so that frames are drawn: a
     * window waiting for its first frame holds back every message posted to the main thread.
     */
    public static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end);
    }
}
