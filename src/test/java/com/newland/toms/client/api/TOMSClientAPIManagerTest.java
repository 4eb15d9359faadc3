/*
 * Each test calls one TOMSClientAPIManager method with a listener that settles a
 * CompletableFuture, then waits through ManagementApp.await, which runs the main looper because
 * Android delivers the service connections there. Before each test, setUp registers the management
 * package with its service actions and hands this test's Application to SdkContextHolder. A test
 * passes on what the listener receives, and most tests also check a file that the answering
 * service writes under the app's files folder in "toms/". Listener errors become an
 * AssertionError, so await rethrows them and the test fails showing the code and message.
 */
package com.newland.toms.client.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.ParcelFileDescriptor;

import com.newland.pospp.mtms.client.n900.ManagementApp;
import com.newland.pospp.mtms.client.n900.ParamterManageService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.CompletableFuture;

/**
 * The TOMS client's calls, answered by the terminal-management app (its stand-in services).
 */
@RunWith(RobolectricTestRunner.class)
public class TOMSClientAPIManagerTest {
    private Application app;
    private final TOMSClientAPIManager toms = TOMSClientAPIManager.getInstance();

    @Before
    public void setUp() {
        // A fresh Application per test, so the "toms/..." files each test checks start out absent.
        app = RuntimeEnvironment.getApplication();
        // Must come before any call: it installs the package, the intent filter for each action
        // and the binder each bind returns.
        ManagementApp.install();
        // The SDK keeps the first context it saw for the process; this test's app is the process now.
        SdkContextHolder.init(app);
    }

    @Test
    public void getToken() throws Exception {
        CompletableFuture<String> token = new CompletableFuture<>();
        toms.getToken(new IGetTokenListener() {
            @Override
            public void onSuccess(String value) {
                token.complete(value);
            }

            @Override
            public void onError(int code, String message) {
                // Completing exceptionally makes await's result.get() throw an ExecutionException
                // that carries this error, so the test fails with the service's code and message.
                token.completeExceptionally(new AssertionError(code + " " + message));
            }
        });

        // Only non-emptiness is checked, because the token's value comes from the answering
        // service.
        assertFalse(ManagementApp.await(token, 10).isEmpty());
    }

    @Test
    public void setTid() throws Exception {
        CompletableFuture<Boolean> result = new CompletableFuture<>();
        toms.setTid("T0001234", new ISetTidListener() {
            @Override
            public void onSuccess() {
                result.complete(true);
            }

            @Override
            public void onError(int code, String message) {
                result.completeExceptionally(new AssertionError(code + " " + message));
            }
        });

        assertTrue(ManagementApp.await(result, 10));
        // The service writes the tid it received to toms/tid.txt; read trims it, so a trailing
        // newline would still match.
        assertEquals("T0001234", read(new File(app.getFilesDir(), "toms/tid.txt")));
    }

    @Test
    public void startKioskMode() throws Exception {
        CompletableFuture<Boolean> result = new CompletableFuture<>();
        toms.startKioskMode(app, new IStartKioskModeListener() {
            @Override
            public void onSuccess() {
                result.complete(true);
            }

            @Override
            public void onError(int code, String message) {
                result.completeExceptionally(new AssertionError(code + " " + message));
            }
        });

        assertTrue(ManagementApp.await(result, 10));
        // The kiosk file holds the package name of the context that was passed in, which here is
        // the test's own app.
        assertEquals(app.getPackageName(), read(new File(app.getFilesDir(), "toms/kiosk.txt")));
    }

    @Test
    public void addUpdateAppNotification() throws Exception {
        CompletableFuture<Integer> result = new CompletableFuture<>();
        // The listener takes a single result code, so the future's complete method serves as the
        // listener; 0 is the expected success code.
        toms.addUpdateAppNotification(app, result::complete);

        assertEquals(Integer.valueOf(0), ManagementApp.await(result, 10));
        assertEquals(app.getPackageName(), read(new File(app.getFilesDir(), "toms/update-notifications.txt")));
    }

    @Test
    public void startUpdateApp() throws Exception {
        File update = new File(app.getFilesDir(), "toms/updates/" + app.getPackageName() + ".apk");
        update.getParentFile().mkdirs();
        // An update file must already exist at toms/updates/<package>.apk, or there is nothing to
        // install; three bytes are enough.
        Files.write(update.toPath(), new byte[]{1, 2, 3});
        CompletableFuture<Integer> result = new CompletableFuture<>();
        toms.startUpdateApp(app, false, new IUpdateAppResultListener() {
            @Override
            public void onUpdated() {
                result.complete(0);
            }

            @Override
            public void onError(int code) {
                // Errors complete normally with their code, so a failure shows up as a differing
                // number in the assertEquals below, not as an exception.
                result.complete(code);
            }
        });

        assertEquals(Integer.valueOf(0), ManagementApp.await(result, 10));
        // The service marks the install by creating the same path with ".installed" appended.
        assertTrue(new File(update.getPath() + ".installed").exists());
    }

    @Test
    public void extractTerminalLogs() throws Exception {
        CompletableFuture<Boolean> result = new CompletableFuture<>();
        // The window runs from 1_700_000_000_000 to 1_700_000_600_000 epoch milliseconds, which is
        // 600,000 ms, or ten minutes.
        toms.extractTerminalLogs(app, "Printer jam", "paper stuck at start", 1_700_000_000_000L, 1_700_000_600_000L, false,
                new IListener() {
                    @Override
                    public void onSuccess() {
                        result.complete(true);
                    }

                    @Override
                    public void onError(int code, String message) {
                        result.completeExceptionally(new AssertionError(code + " " + message));
                    }
                });

        assertTrue(ManagementApp.await(result, 10));
        File[] logs = new File(app.getFilesDir(), "toms/logs").listFiles();
        // listFiles returns null when toms/logs is missing, so a missing folder fails here with a
        // NullPointerException rather than on the count.
        assertEquals(1, logs.length);
        assertTrue(read(logs[0]).contains("title=Printer jam"));
    }

    /** A file the management app pushes after the answer is an update notice to the app's listener. */
    @Test
    public void pushedParameterFileNotifiesTheUpdateListener() throws Exception {
        // The parameter zip must exist before the fetch, otherwise getAppParameterFile would be
        // answered with an error.
        ManagementApp.zip(ManagementApp.parameterFile(app, app.getPackageName()), "PARAMETER.CFG", "{}");
        CompletableFuture<Boolean> updated = new CompletableFuture<>();
        // The update listener is registered before the fetch, so any notice that came too early
        // would make the assertion at the end of this block fail.
        toms.addAppParameterUpdateListener(app, () -> updated.complete(true));
        CompletableFuture<ParcelFileDescriptor> file = new CompletableFuture<>();
        toms.getAppParameterFile(app, new IAppParameterFileListener() {
            @Override
            public void onGetParameterFileSuccess(ParcelFileDescriptor fd) {
                file.complete(fd);
            }

            @Override
            public void onError(int code, String message) {
                file.completeExceptionally(new AssertionError(code + " " + message));
            }
        });
        // Fetching the file and closing its descriptor must not count as an update by itself.
        ManagementApp.await(file, 10).close();
        assertFalse(updated.isDone());

        Intent push = new Intent(ParamterManageService.ACTION_PUSH_PARAMETER).putExtra("packageName", app.getPackageName());
        // Starting the service directly with the push action and the package extra delivers the
        // push; startCommand takes flags 0 and start id 1.
        Robolectric.buildService(ParamterManageService.class, push).create().startCommand(0, 1);

        // The notice reaches the listener only while await runs the main looper.
        assertTrue(ManagementApp.await(updated, 10));
    }

    private static String read(File file) throws Exception {
        // Trimming keeps trailing whitespace or newlines in the service files from breaking string
        // equality.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim();
    }

    /** A getToken whose bind fails is answered with the bind error, and the next getToken still runs. */
    @Test
    public void getTokenAfterAFailedBindIsAnswered() throws Exception {
        // From here on, every bind for the authorized-service action fails.
        org.robolectric.Shadows.shadowOf(app).declareActionUnbindable("com.newland.pospp.openapi.services.INewlandAuthorizedService");
        CompletableFuture<Integer> first = new CompletableFuture<>();
        CompletableFuture<Integer> second = new CompletableFuture<>();
        toms.getToken(tokenError(first));
        // The second call is made before the first has its answer, so the failed bind must answer
        // both queued requests and not leave the second one waiting.
        toms.getToken(tokenError(second));

        // -9 is the code expected for the failed bind, and both answers must carry it.
        assertEquals(Integer.valueOf(-9), ManagementApp.await(first, 10));
        assertEquals(Integer.valueOf(-9), ManagementApp.await(second, 10));
    }

    /**
     * A token arriving here fails the test, because the bind was made to fail.
     */
    private static IGetTokenListener tokenError(CompletableFuture<Integer> code) {
        return new IGetTokenListener() {
            @Override
            public void onSuccess(String value) {
                code.completeExceptionally(new AssertionError("token " + value));
            }

            @Override
            public void onError(int errorCode, String message) {
                code.complete(errorCode);
            }
        };
    }
}
