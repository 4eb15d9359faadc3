package com.selveto.key.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;

import com.newland.pospp.mtms.client.n900.ManagementApp;
import com.selveto.start.AppStart;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import androidx.startup.AppInitializer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.SecureRandom;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Key init: IotPaymentManager.init gets a token from the management app, sends a fresh public key to
 * the key server the management app names (a local server here), and returns the terminal key it
 * decrypts and checks.
 */
@RunWith(RobolectricTestRunner.class)
public class IotPaymentManagerTest {
    private HttpServer server;
    private final byte[] aesKey = new byte[16];
    private String terminalKey;
    private final CompletableFuture<JSONObject> request = new CompletableFuture<>();

    @Before
    public void setUp() throws Exception {
        new SecureRandom().nextBytes(aesKey);
        terminalKey = Base64.encodeToString(aesKey, Base64.NO_WRAP);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/online/posp-payment/v1/terminals/authorization", this::authorize);
        server.start();
        System.setProperty("toms.mssUrl", "http://127.0.0.1:" + server.getAddress().getPort());
        resetServerUrl();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("toms.mssUrl");
        resetServerUrl();
    }

    /** The SDK keeps the server URL the management app named for the process; each test's app starts without. */
    private static void resetServerUrl() {
        try {
            Field baseUrl = UrlManager.class.getDeclaredField("BASE_URL");
            baseUrl.setAccessible(true);
            baseUrl.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void initReturnsTheTerminalKey() throws Exception {
        startApp();

        assertEquals(Arrays.asList("VT0000001", terminalKey), Arrays.asList(ManagementApp.await(init(), 30)));
        assertFalse(request.get().getString("tomsToken").isEmpty());
    }

    @Test
    public void initFailsWhenTheTokenServiceCannotBeBound() throws Exception {
        startApp();
        // The SDK keeps the token service for the process; this test's app starts unbound.
        Field connected = TOMSClientAPIManager.class.getDeclaredField("isConnect");
        connected.setAccessible(true);
        connected.set(null, false);
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.newland.pospp.openapi.services.INewlandAuthorizedService");

        ExecutionException failure = assertThrows(ExecutionException.class, () -> ManagementApp.await(init(), 10));
        assertEquals("2654 Failed to connect to TOMS service", failure.getCause().getMessage());
    }

    private static void startApp() throws Exception {
        ManagementApp.install();
        // androidx.startup runs an initializer once per process, and the tests of this JVM share one:
        // this start of the app runs the key SDK's start-up again.
        Field initialized = AppInitializer.class.getDeclaredField("mInitialized");
        initialized.setAccessible(true);
        ((Map<?, ?>) initialized.get(AppInitializer.getInstance(RuntimeEnvironment.getApplication()))).remove(NLKeyInitInitializer.class);
        AppStart.start();
    }

    /** Key init as an app calls it: the device serial and terminal key, or the failure's code and message. */
    private static CompletableFuture<String[]> init() {
        CompletableFuture<String[]> result = new CompletableFuture<>();
        IotPaymentManager.getInstance().init(new InitCallback() {
            @Override
            public void onSuccess(String deviceSn, String key) {
                result.complete(new String[]{deviceSn, key});
            }

            @Override
            public void onFailure(String code, String message) {
                result.completeExceptionally(new AssertionError(code + " " + message));
            }
        });
        return result;
    }

    /** The key server: the terminal key RSA-encrypted under the posted public key, with its check value. */
    private void authorize(HttpExchange exchange) {
        try {
            JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            request.complete(body);
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(body.getString("publicKey"), Base64.NO_WRAP))));
            byte[] encrypted = rsa.doFinal(("VT0000001@" + terminalKey + "@1").getBytes(StandardCharsets.UTF_8));
            Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
            byte[] check = Arrays.copyOf(aes.doFinal(new byte[16]), 8);
            byte[] answer = new JSONObject()
                    .put("devSn", "VT0000001")
                    .put("terminalKey", Base64.encodeToString(encrypted, Base64.NO_WRAP))
                    .put("checkValue", Base64.encodeToString(check, Base64.NO_WRAP))
                    .toString().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        } catch (Exception e) {
            request.completeExceptionally(e);
            exchange.close();
        }
    }
}
