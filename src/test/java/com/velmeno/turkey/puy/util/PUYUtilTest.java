/*
 * Checks that PUYUtil.ConnectWithPuy returns false while nothing is set up. It returns true once
 * the PUY package is installed, the velmeno.puy.definition system property names a definition
 * JSON, and the PUYClient intent is routed to ClientAppService. The handler counts afterConnect
 * calls, and the main looper must be idled after connecting before that count reaches one.
 * tearDown clears the property so that later tests do not see it.
 */
package com.velmeno.turkey.puy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.selveto.start.AppStart;
import com.velmeno.turkey.ClientAppService;
import com.velmeno.turkey.puy.client.IPUYConnectHandler;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Connecting to the PUY app: the stand-in (stubs/) is installed and its service bound as the
 * other app it is.
 */
@RunWith(RobolectricTestRunner.class)
public class PUYUtilTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty("velmeno.puy.definition");
    }

    @Test
    public void connectsToTheInstalledPuyApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AtomicInteger connected = new AtomicInteger();
        IPUYConnectHandler handler = new IPUYConnectHandler() {
            @Override
            public void afterConnect() {
                connected.incrementAndGet();
            }

            @Override
            public void afterDisconnect() {
            }
        };
        // Nothing is installed or registered yet, so this first attempt must fail. The same
        // handler is reused for the second attempt.
        assertFalse(PUYUtil.ConnectWithPuy(app, handler));

        PackageInfo puy = new PackageInfo();
        puy.packageName = PUYUtil.PUY_PACKAGE_NAME;
        shadowOf(app.getPackageManager()).installPackage(puy);
        File definition = folder.newFile("puy.json");
        Files.write(definition.toPath(), ("{\"clientName\":\"PUY\",\"clientPackage\":\"" + PUYUtil.PUY_PACKAGE_NAME + "\"}").getBytes());
        System.setProperty("velmeno.puy.definition", definition.getPath());
        AppStart.bindable(new Intent("com.velmeno.turkey.PUYClient").setPackage(PUYUtil.PUY_PACKAGE_NAME), ClientAppService.class);

        assertTrue(PUYUtil.ConnectWithPuy(app, handler));
        // The connection callback is delivered on the main looper; without idling it here,
        // afterConnect would not have run yet.
        ShadowLooper.idleMainLooper();
        assertEquals(1, connected.get());
    }
}
