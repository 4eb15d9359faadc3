/*
 * Runs each ReceiptApiManager call against a loopback HttpServer that setUp starts on a free port
 * and names to the SDK through the toms.mssUrl property. It also clears the server URL and synced
 * key that the SDK keeps for the process, and tearDown clears them again. serve records every
 * request body by path in received, then answers it. The master-key request is answered unsigned
 * and stores the terminal's public key in terminalKey. Any other path is answered only if its
 * x-signature verifies under that stored key; otherwise it gets 401, so the key exchange has to
 * happen before any signed request succeeds. Each test then checks the listener's value and the
 * body the server recorded.
 */
package com.selveto.mss.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.Base64;

import com.newland.pospp.mtms.client.kernel.service.aidl.StatisticalData;
import com.newland.pospp.mtms.client.n900.ManagementApp;
import com.selveto.mss.api.listener.ILogListener;
import com.selveto.mss.api.listener.IReceiptListener;
import com.selveto.mss.api.listener.IStatisticsListener;
import com.selveto.mss.api.model.OutCome;
import com.selveto.mss.api.model.ReadCardType;
import com.selveto.mss.api.model.TransCategory;
import com.selveto.mss.api.model.UploadReceiptRequestBean;
import com.selveto.mss.api.utils.BitmapUtils;
import com.selveto.mss.api.utils.FileUtils;
import com.selveto.mss.api.utils.Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Each ReceiptApiManager call against the receipt server the management app names (a local server
 * here). The server hands out the transport key and accepts only requests signed with the key the
 * terminal registered.
 */
@RunWith(RobolectricTestRunner.class)
public class ReceiptApiManagerTest {
    /**
     * Serial number that setUp installs as sys.pos_SN; it appears in every server path, and the
     * upload test mixes it into the receipt token.
     */
    private static final String SN = "N7NL0001";
    /**
     * Path prefix shared by every route that serve matches.
     */
    private static final String API = "/online/receipt-posp/v1";

    /**
     * Gives each test a fresh directory, which the log upload test uses for its zip file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;
    private HttpServer server;
    /**
     * Written on the server's thread by masterKey and read by later signature checks, hence
     * volatile; while it is null every signed path gets 401.
     */
    private volatile PublicKey terminalKey;
    /**
     * Concurrent because the server thread writes it while the test thread reads it; keyed by
     * path, so a second request to the same path replaces the earlier body.
     */
    private final Map<String, String> received = new ConcurrentHashMap<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowSystemProperties.override("sys.pos_SN", SN);
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default;
        // binding to loopback keeps the server local.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A single root context sends every path to serve, which does its own routing.
        server.createContext("/", this::serve);
        server.start();
        // Built from the port actually bound, which is only known after start.
        System.setProperty("toms.mssUrl", "http://127.0.0.1:" + server.getAddress().getPort());
        ManagementApp.install();
        // The SDK keeps the key it synced for the process; this test's terminal starts without.
        resetServerUrl();
        deleteSyncedKey();
    }

    @After
    public void tearDown() {
        // Stops at once, with no grace delay for open exchanges.
        server.stop(0);
        // Cleared so the next test's setUp sets a URL for its own port.
        System.clearProperty("toms.mssUrl");
        resetServerUrl();
        deleteSyncedKey();
    }

    /** The SDK keeps the server URL the management app named for the process; each test's app starts without. */
    private static void resetServerUrl() {
        try {
            // BASE_URL is a static field, so it is cleared by reflection with a null target; a
            // missing or renamed field fails the test through IllegalStateException.
            Field baseUrl = UrlManager.class.getDeclaredField("BASE_URL");
            baseUrl.setAccessible(true);
            baseUrl.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void uploadTransDataCarriesTheGeneratedReceiptUrl() throws Exception {
        // It waits for the management app's answer, which arrives on the main thread: called off it.
        String receiptUrl = ManagementApp.await(CompletableFuture.supplyAsync(() -> ReceiptApiManager.getInstance().generateReceiptUrl(app, "")), 30);
        // Fixed part of a generated URL; only the token after it varies.
        String prefix = "http://127.0.0.1/receipt/template/generic/html/mobile.html?token=";
        assertTrue(receiptUrl, receiptUrl.startsWith(prefix));
        // Fields that the server later reads back from the upload body: sequenceNo and
        // amountTotal.
        UploadReceiptRequestBean bean = new UploadReceiptRequestBean.Builder()
                .setTransType(TransCategory.PURCHASE)
                .setSequenceNo("000123")
                .setReadCardType(ReadCardType.LC)
                .setCurrencyCode("EUR")
                .setOutCome(OutCome.APPROVED)
                .setAmountTotal(1250)
                .build();
        CompletableFuture<String> result = new CompletableFuture<>();

        // The final false argument and the bean's fields go to the /transaction/device/SN route,
        // whose answer is built from sequenceNo.
        ReceiptApiManager.getInstance().uploadTransData(app, false, bean, listener(result));

        // The listener passes on the whole JSON body; sequence 000123 turns into R-000123 on the
        // server.
        assertEquals("{\"receiptUrl\":\"https://receipts.test/r/R-000123\"}", ManagementApp.await(result, 30));
        // The upload's request body, as the server stored it under its path.
        JSONObject upload = new JSONObject(received.get(API + "/transaction/device/" + SN));
        assertEquals("000123", upload.getString("sequenceNo"));
        assertEquals(1250, upload.getLong("amountTotal"));
        // The upload names the receipt the URL handed out before shows.
        assertEquals(prefix + Utils.get32MD5Str(upload.getString("preEReceiptUuid") + SN, null), receiptUrl);
    }

    @Test
    public void getReceiptUrl() throws Exception {
        CompletableFuture<String> result = new CompletableFuture<>();

        // R-000123 is sent as receiptId and SMS as noticeType; the notice route echoes the
        // receiptId back inside the URL.
        ReceiptApiManager.getInstance().getReceiptUrl(app, "", "R-000123", "SMS", listener(result));

        assertEquals("https://receipts.test/r/R-000123", ManagementApp.await(result, 30));
        // Confirms that the notice type reached the server in the request body.
        assertEquals("SMS", new JSONObject(received.get(API + "/receipt/device/" + SN + "/notice")).getString("noticeType"));
    }

    @Test
    public void getReceiptUrlFailsWhenTheTokenServiceCannotBeBound() throws Exception {
        // The SDK keeps the token service for the process; this test's app starts unbound.
        Field connected = TOMSClientAPIManager.class.getDeclaredField("isConnect");
        connected.setAccessible(true);
        connected.set(null, false);
        // Robolectric refuses bindService for this action, so the SDK cannot reach its token
        // service.
        shadowOf(app).declareActionUnbindable("com.newland.pospp.openapi.services.INewlandAuthorizedService");
        CompletableFuture<String> result = new CompletableFuture<>();

        ReceiptApiManager.getInstance().getReceiptUrl(app, "", "R-000123", "SMS", listener(result));

        // The listener fails the future with an AssertionError, so the wait throws
        // ExecutionException and the listener's code and message are on its cause.
        ExecutionException failure = assertThrows(ExecutionException.class, () -> ManagementApp.await(result, 10));
        assertEquals("-1 Failed to connect to TOMS service", failure.getCause().getMessage());
    }

    @Test
    public void uploadLog() throws Exception {
        // The log archive is built in the temporary folder, with one app.log text entry.
        File log = ManagementApp.zip(folder.newFile("log.zip"), "app.log", "12:00:01 payment approved\n");
        CompletableFuture<Boolean> result = new CompletableFuture<>();

        ReceiptApiManager.getInstance().uploadLog(app, "", "000123", log.getPath(), new ILogListener() {
            @Override
            public void onSuccess() {
                result.complete(true);
            }

            @Override
            public void onFailed(int code, String message) {
                result.completeExceptionally(new AssertionError(code + " " + message));
            }
        });

        assertTrue(ManagementApp.await(result, 30));
        // The route holds the sequence number and the MD5 of the file's bytes, so the expected key
        // is recomputed from the same file; the server answers it with an empty 200.
        String path = API + "/transaction/device/" + SN + "/sequenceNo/000123/log/md5/" + FileUtils.getFileMD5(log);
        // The upload is multipart and names the file log.zip in its part header.
        assertTrue(received.get(path).contains("filename=\"log.zip\""));
    }

    @Test
    public void sendStatisticalData() throws Exception {
        CompletableFuture<Boolean> result = new CompletableFuture<>();

        // One statistic entry: name, amount 12.50 and a date string.
        ReceiptApiManager.getInstance().sendStatisticalData(app,
                Collections.singletonList(new StatisticalData("contactlessSales", new BigDecimal("12.50"), "20250301")), true,
                new IStatisticsListener() {
                    @Override
                    public void onSuccess() {
                        result.complete(true);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        result.completeExceptionally(new AssertionError(code + " " + message));
                    }
                });

        assertTrue(ManagementApp.await(result, 30));
        // The data ends up in a TSV file named after the package under the app's files directory;
        // the server is not involved here.
        File statistics = new File(app.getFilesDir(), "toms/statistics/" + app.getPackageName() + ".tsv");
        // Expected line fields: date, name, amount as written, then instant; trim drops the
        // trailing newline.
        assertEquals("20250301\tcontactlessSales\t12.50\tinstant", new String(Files.readAllBytes(statistics.toPath()), StandardCharsets.UTF_8).trim());
    }

    /**
     * Turns the receipt callbacks into a future: success completes it with the value, and failure
     * completes it exceptionally with "code message".
     */
    private static IReceiptListener listener(CompletableFuture<String> result) {
        return new IReceiptListener() {
            @Override
            public void onSuccess(String value) {
                result.complete(value);
            }

            @Override
            public void onFailed(int code, String message) {
                result.completeExceptionally(new AssertionError(code + " " + message));
            }
        };
    }

    /** The receipt server. */
    private void serve(HttpExchange exchange) {
        try {
            // Routing uses only the path; the method and query are not checked.
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            // Stored before any check, so requests that then get 401 or 404 are still recorded.
            received.put(path, new String(body, StandardCharsets.UTF_8));
            String answer;
            // The only route served without a signature, because the verifying key only arrives
            // with this request.
            if (path.equals(API + "/security/device/" + SN + "/app/master-key")) {
                answer = masterKey(new JSONObject(new String(body, StandardCharsets.UTF_8)));
            } else if (!signedByTheTerminal(exchange, body)) {
                respond(exchange, 401, "{\"code\":\"9984\",\"message\":\"bad signature\"}");
                return;
            } else if (path.equals(API + "/transaction/device/" + SN)) {
                answer = "{\"receiptUrl\":\"https://receipts.test/r/R-" + new JSONObject(new String(body, StandardCharsets.UTF_8)).getString("sequenceNo") + "\"}";
            } else if (path.equals(API + "/receipt/device/" + SN + "/notice")) {
                answer = "{\"receiptUrl\":\"https://receipts.test/r/" + new JSONObject(new String(body, StandardCharsets.UTF_8)).getString("receiptId") + "\"}";
            } else if (path.startsWith(API + "/transaction/device/" + SN + "/sequenceNo/")) {
                // Log uploads get an empty answer, which respond sends with no body.
                answer = "";
            } else {
                respond(exchange, 404, "{\"code\":\"404\",\"message\":\"no such path\"}");
                return;
            }
            respond(exchange, 200, answer);
        } catch (Exception e) {
            e.printStackTrace();
            exchange.close();
        }
    }

    /** The transport key, RSA-encrypted under the posted public key, with its check value. */
    private String masterKey(JSONObject request) throws Exception {
        // pubKey is the Base64 X.509 encoding of the terminal's RSA key; each master-key request
        // replaces the stored key.
        terminalKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(request.getString("pubKey"), Base64.NO_WRAP)));
        // 16 random bytes make a fresh AES-128 key for each request.
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, terminalKey);
        // The plaintext is "MK@" followed by the Base64 key, encrypted under the terminal's key
        // with PKCS#1 v1.5 padding.
        byte[] transKey = rsa.doFinal(("MK@" + Base64.encodeToString(key, Base64.NO_WRAP)).getBytes(StandardCharsets.UTF_8));
        // NoPadding is enough because the only input is one 16-byte block.
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        // Check value: the first 8 bytes of the key's AES encryption of 16 zero bytes. The timeout
        // is now plus 3,600,000 ms, which is one hour.
        return new JSONObject()
                .put("transKey", Base64.encodeToString(transKey, Base64.NO_WRAP))
                .put("timeoutTimestamp", String.valueOf(System.currentTimeMillis() + 3_600_000))
                .put("checkValue", Base64.encodeToString(Arrays.copyOf(aes.doFinal(new byte[16]), 8), Base64.NO_WRAP))
                .toString();
    }

    /**
     * x-signature is SHA1withRSA over POST, the path, the query, timestamp, nonce, app and (for a JSON
     * body) the upper-case MD5 of the body.
     */
    private boolean signedByTheTerminal(HttpExchange exchange, byte[] body) throws Exception {
        String signature = exchange.getRequestHeaders().getFirst("x-signature");
        // A missing header, or no key exchange yet, is treated as unsigned.
        if (terminalKey == null || signature == null) {
            return false;
        }
        URI uri = exchange.getRequestURI();
        // Only JSON bodies go into the signed string; multipart uploads such as the log are signed
        // without a body hash.
        String json = exchange.getRequestHeaders().getFirst("Content-Type").startsWith("application/json")
                ? "&body=" + Utils.get32MD5Str(new String(body, StandardCharsets.UTF_8), null).toUpperCase() : "";
        // For the notice route with no query, the string is POST followed directly by the path,
        // then ?timestamp=T&nonce=N&app=A&body=MD5. If a query is present, it goes before
        // timestamp, followed by an ampersand.
        String signed = "POST" + uri.getPath() + "?" + (uri.getQuery() == null ? "" : uri.getQuery() + "&")
                + "timestamp=" + exchange.getRequestHeaders().getFirst("x-timestamp")
                + "&nonce=" + exchange.getRequestHeaders().getFirst("x-nonce")
                + "&app=" + exchange.getRequestHeaders().getFirst("x-app") + json;
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(terminalKey);
        verifier.update(signed.getBytes(StandardCharsets.UTF_8));
        // The header holds the signature as Base64 without line breaks.
        return verifier.verify(Base64.decode(signature, Base64.NO_WRAP));
    }

    private static void respond(HttpExchange exchange, int code, String answer) throws Exception {
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        // For HttpExchange, a length of -1 means no body, while 0 would mean chunked; so an empty
        // answer is sent as -1.
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        // Closing the response stream completes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The private key the SDK keeps under data/data/PACKAGE/apps_info (relative to the process's folder). */
    private void deleteSyncedKey() {
        // A relative path, resolved against the process's working directory.
        File file = new File("data/data/" + app.getPackageName() + "/apps_info/appPrivateKey");
        // Deletes the file, then each parent up to the top directory; File.delete removes only
        // empty directories, so parents that still hold other files remain.
        for (File f = file; f != null; f = f.getParentFile()) {
            f.delete();
        }
    }

    @Test
    public void receiptUrlsGeneratedAtOnceOnFirstUseBothReturn() throws Exception {
        // The SDK keeps the management app's service for the process; this test's app starts unbound.
        Field service = TOMSDeviceManager.class.getDeclaredField("deviceManagerService");
        service.setAccessible(true);
        // Clearing the singleton's service field makes both calls start from an unbound service.
        service.set(TOMSDeviceManager.getInstance(), null);
        // As on Android, unbinding a connection reports no disconnect to it.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        // Two threads, so both calls can block at the same time.
        ExecutorService callers = Executors.newFixedThreadPool(2);
        try {
            // Each waits for the management app's answer, which arrives once the main thread runs.
            CompletableFuture<String> first = CompletableFuture.supplyAsync(() -> ReceiptApiManager.getInstance().generateReceiptUrl(app, ""), callers);
            // The pauses let the first call get under way before the second starts, and let both
            // start before the test begins waiting.
            Thread.sleep(300);
            CompletableFuture<String> second = CompletableFuture.supplyAsync(() -> ReceiptApiManager.getInstance().generateReceiptUrl(app, ""), callers);
            Thread.sleep(300);

            String prefix = "http://127.0.0.1/receipt/template/generic/html/mobile.html?token=";
            String firstUrl = ManagementApp.await(first, 30);
            String secondUrl = ManagementApp.await(second, 30);
            assertTrue(firstUrl, firstUrl.startsWith(prefix));
            assertTrue(secondUrl, secondUrl.startsWith(prefix));
        } finally {
            // Interrupts any call that is still blocked, so the pool does not outlive the test.
            callers.shutdownNow();
        }
    }

    @Test
    public void receiptImageOfAWideStripIsNotEnlarged() {
        // A 1000×100 strip; the check is only that neither side grows.
        Bitmap compressed = BitmapUtils.imageCompressL(Bitmap.createBitmap(1000, 100, Bitmap.Config.ARGB_8888));

        assertTrue(compressed.getWidth() + "x" + compressed.getHeight(), compressed.getWidth() <= 1000 && compressed.getHeight() <= 100);
    }
}
