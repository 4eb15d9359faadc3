/*
 * Binds an ExternalClientConnector to a client app installed in Robolectric's package manager,
 * whose ManagerClient bind intent AppStart.bindable routes to ClientAppService. setUp installs the
 * package and registers the service before each test. One test points the
 * velmeno.client.definition system property at a JSON definition and expects its values on the
 * connector; the other leaves the property unset. tearDown clears the property so that one test's
 * file cannot leak into the next.
 */
package com.velmeno.turkey.external.messages.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.selveto.start.AppStart;
import com.velmeno.turkey.ClientAppService;
import com.velmeno.turkey.puy.util.PUYUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Connecting to a client (bank) payment app: the client app stand-in (stubs/) is installed and its
 * service bound as the other app it is.
 */
@RunWith(RobolectricTestRunner.class)
public class ExternalClientConnectorTest {
    private static final String CLIENT = PUYUtil.ISBANK_PACKAGE_NAME;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Counts calls of the connector's callback. The AtomicInteger can be incremented through a
     * method reference from inside that callback.
     */
    private final AtomicInteger connected = new AtomicInteger();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PackageInfo client = new PackageInfo();
        client.packageName = CLIENT;
        shadowOf(app.getPackageManager()).installPackage(client);
        AppStart.bindable(new Intent("com.velmeno.turkey.ManagerClient").setPackage(CLIENT), ClientAppService.class);
    }

    @After
    public void tearDown() {
        System.clearProperty("velmeno.client.definition");
    }

    private ExternalClientConnector connect() {
        // The package is set on the connector's definition before ConnectService, and the main
        // looper is idled so that the service connection has been delivered before the test reads
        // any state.
        ExternalClientConnector connector = new ExternalClientConnector(connected::incrementAndGet);
        connector.getClientDefinition().setClientPackage(CLIENT);
        connector.ConnectService(app);
        ShadowLooper.idleMainLooper();
        return connector;
    }

    @Test
    public void setUpClientAppHandsOverItsDefinition() throws Exception {
        File definition = folder.newFile("client.json");
        Files.write(definition.toPath(), ("{\"clientName\":\"Isbank\",\"clientPackage\":\"" + CLIENT + "\","
                + "\"clientParameterUpdateStatus\":true,\"qrSupport\":true,"
                + "\"acqLists\":[{\"name\":\"ISBANK\",\"acqId\":\"64\",\"tid\":\"T0001\",\"mid\":\"M0001\"}]}").getBytes());
        System.setProperty("velmeno.client.definition", definition.getPath());
        assertTrue(ClientUtil.checkApplicationExist(app, CLIENT));

        ExternalClientConnector connector = connect();
        // With a definition file the callback runs once; without one (next test) it does not run,
        // although the connection status is still true.
        assertEquals(1, connected.get());
        assertTrue(connector.getConnectionStatus());
        assertEquals("Isbank", connector.getClientDefinition().getClientName());
        assertEquals("64", connector.getClientDefinition().acqLists.get(0).getAcqId());
        List<ExternalClientConnector> connectors = Collections.singletonList(connector);
        // With both clientParameterUpdateStatus and qrSupport true in the definition, this one
        // connector is ready for a transaction and counts as one QR-capable app.
        assertTrue(ClientUtil.checkAnyBankIsReadyToTransaction(connectors));
        assertEquals(1, ClientUtil.anyQrSupportAppCount(connectors));
    }

    @Test
    public void clientAppWithoutParametersIsNotReady() {
        ExternalClientConnector connector = connect();
        assertEquals(0, connected.get());
        assertTrue(connector.getConnectionStatus());
        assertEquals(CLIENT, connector.getClientDefinition().getClientPackage());
        assertEquals(0, ClientUtil.countOfReadyApps(Collections.singletonList(connector)));
    }
}
