package com.newland.pospp.mtms.client.n900;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Test support: installs the terminal-management app (the stand-in services of this package) the way
 * Android has it on a terminal, so the code finds the package, resolves each service action and binds it.
 */
public final class ManagementApp {

    public static final String PACKAGE = "com.newland.pospp.mtms.client.n900";

    private ManagementApp() {
    }

    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionName = "3.7.0";
        info.setLongVersionCode(3700);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        packageManager.installPackage(info);
        service(app, packageManager, MtmsService.class, "native_99bill_mtms_client_service");
        service(app, packageManager, AuthorizedService.class, "com.newland.pospp.openapi.services.INewlandAuthorizedService");
        service(app, packageManager, ParamterManageService.class, "com.newland.pospp.toms.services.IParamterManageService");
        service(app, packageManager, DeviceManagerService.class, "com.newland.pospp.toms.services.IDeviceManagerService");
        service(app, packageManager, UpdateNotificationService.class, "com.newland.pospp.toms.services.IUpdateNotificationTOMSService");
    }

    private static void service(Application app, ShadowPackageManager packageManager, Class<? extends Service> serviceClass, String action) {
        ComponentName component = new ComponentName(PACKAGE, serviceClass.getName());
        packageManager.addServiceIfNotPresent(component);
        try {
            packageManager.addIntentFilterForService(component, new IntentFilter(action));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(action).setPackage(PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component,
                Robolectric.setupService(serviceClass).onBind(intent));
    }

    /**
     * Waits for a result while running the main looper, where Android delivers service connections
     * (the test thread is the main thread).
     */
    public static <T> T await(CompletableFuture<T> result, long seconds) throws Exception {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(seconds);
        while (!result.isDone()) {
            if (System.nanoTime() > deadline) {
                throw new TimeoutException("no result in " + seconds + " s");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(5);
        }
        return result.get();
    }

    /** The parameter file the management app holds for an app (PACKAGE.zip in its parameter folder). */
    public static File parameterFile(Context context, String packageName) {
        return new File(StandInSettings.parameterDir(context), packageName + ".zip");
    }

    /** Writes a zip of the given entries: name, content (text or bytes; a folder's name ends with "/" and has none), ... */
    public static File zip(File file, Object... entries) throws IOException {
        file.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            for (int i = 0; i < entries.length; i += 2) {
                Object content = entries[i + 1];
                out.putNextEntry(new ZipEntry((String) entries[i]));
                if (content != null) {
                    out.write(content instanceof byte[] ? (byte[]) content : content.toString().getBytes(StandardCharsets.UTF_8));
                }
                out.closeEntry();
            }
        }
        return file;
    }
}
