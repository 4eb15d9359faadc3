/*
 * Runs the dock client library against DockService from com.newland.dockservice, installed under
 * that package and bound through a binder that parcels every call. Each device on a dock port is a
 * loopback ServerSocket, and its port number reaches the service through a system property. Each
 * test gets the Dock from DockManager and inits it with a callback that records events as strings.
 * tearDown releases the dock, destroys the service, closes the sockets, clears the properties and
 * resets the DockManager singleton, in that order.
 */
package com.newland.nsdk.dock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.newland.dockservice.DockService;
import com.newland.nsdk.dock.model.DockStatus;
import com.newland.nsdk.dock.model.EthernetConfig;
import com.newland.nsdk.dock.model.USBInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The dock client library against the dock service stand-in (stubs/), installed and bound as the
 * other app it is: each dock port is a loopback peer of the test.
 */
@RunWith(RobolectricTestRunner.class)
public class DockTest {
    private static final String DOCK_PACKAGE = "com.newland.dockservice";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * The list is synchronized because callback events may be added from threads other than the
     * test's.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());
    /**
     * Keys set through setProperty, cleared in tearDown so no port or info value leaks into the
     * next test.
     */
    private final List<String> properties = new ArrayList<>();
    private final List<ServerSocket> servers = new ArrayList<>();
    private ServiceController<DockService> service;
    private Application app;

    private final ServiceCallback callback = new ServiceCallback.Stub() {
        @Override
        public void onConnectionChanged(boolean connected) {
            events.add("connected=" + connected);
        }

        @Override
        public void onStatusChanged(int status) {
            events.add("status=" + status);
        }

        @Override
        public void onUsbDeviceChanged(int eventType, USBInfo usbInfo, boolean connected) {
            events.add("usb=" + eventType);
        }
    };

    @Before
    public void setUp() throws Exception {
        // Reset before as well as after, so a Dock left over from any earlier test is not reused.
        resetDockManager();
        app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = DOCK_PACKAGE;
        // deviceIsBoundAndUnbound expects getServiceVersion to report this versionName.
        info.versionName = "stand-in";
        shadowOf(app.getPackageManager()).installPackage(info);
        Intent bind = new Intent("com.newland.dockcontrol.client.bind").setPackage(DOCK_PACKAGE);
        service = Robolectric.buildService(DockService.class, bind).create();
        // Binding the intent below returns the service's binder, wrapped by remote(), under the
        // dock package's component name.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(DOCK_PACKAGE, DockService.class.getName()), remote(service.get().onBind(bind)));
    }

    @After
    public void tearDown() throws Exception {
        // Release comes before destroy so the unbind still reaches a live service.
        DockManager.getDock(app).release();
        service.destroy();
        for (ServerSocket server : servers) {
            server.close();
        }
        for (String key : properties) {
            System.clearProperty(key);
        }
        resetDockManager();
    }

    /** DockManager keeps one Dock per process; each test runs in a new application. */
    private static void resetDockManager() throws Exception {
        java.lang.reflect.Field dock = DockManager.class.getDeclaredField("dock");
        dock.setAccessible(true);
        // The Dock field is static, so it is set with a null target.
        dock.set(null, null);
    }

    /** The service lives in another process: its binder has no local interface, calls are parcelled. */
    private static IBinder remote(IBinder service) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
                // Forwarding through transact makes every call cross a Parcel, as it would between
                // processes, instead of reaching the service object directly.
                return service.transact(code, data, reply, flags);
            }
        };
    }

    private void setProperty(String key, Object value) {
        properties.add(key);
        System.setProperty(key, String.valueOf(value));
    }

    /** A device attached to a dock port: a loopback peer whose port the stand-in is given. */
    private ServerSocket device(String property) throws Exception {
        // Port 0 takes any free port; the backlog of one suffices because each test accepts a
        // single peer.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        servers.add(server);
        // The service reads this property to learn which loopback port plays the device.
        setProperty(property, server.getLocalPort());
        return server;
    }

    private Dock initDock() throws DockException {
        Dock dock = DockManager.getDock(app);
        dock.init(callback);
        // Idling runs the bind and init callbacks posted to the main looper before the test checks
        // events.
        ShadowLooper.idleMainLooper();
        return dock;
    }

    private static byte[] readFully(InputStream in, int len) throws Exception {
        byte[] data = new byte[len];
        for (int n = 0; n < len; ) {
            n += in.read(data, n, len - n);
        }
        return data;
    }

    @Test
    public void initConnectAndMoveBytesThroughAPort() throws Exception {
        ServerSocket device = device("dockservice.port.0");
        Dock dock = initDock();
        assertTrue(dock.isSupported());
        // The status reported after init is the bitwise OR of the dock-enabled and initialized
        // flags.
        assertTrue(events.contains("status=" + (DockStatus.STATUS_DOCK_ENABLED | DockStatus.STATUS_INITIALIZED)));

        dock.connect();
        ShadowLooper.idleMainLooper();
        assertTrue(events.contains("connected=true"));
        assertTrue(DockStatus.isStateOf(dock.getState(), DockStatus.STATUS_CONNECTED));

        DockPort port = dock.getPortManager().getPort(0, "115200,8,N,1");
        port.open();
        // Accept follows open: opening the port is what makes the service connect to the peer.
        try (Socket peer = device.accept()) {
            port.write("ping".getBytes());
            assertArrayEquals("ping".getBytes(), readFully(peer.getInputStream(), 4));
            peer.getOutputStream().write("pong".getBytes());
            assertArrayEquals("pong".getBytes(), port.read(64, 2000));
        }
        port.close();

        dock.release();
        ShadowLooper.idleMainLooper();
        // Release ends with two events: first the disconnected status, then connected=false.
        assertEquals(Arrays.asList("status=" + DockStatus.STATUS_SERVICE_DISCONNECTED, "connected=false"),
                events.subList(events.size() - 2, events.size()));
    }

    @Test
    public void usbPortMovesBytes() throws Exception {
        ServerSocket device = device("dockservice.usb.1");
        Dock dock = initDock();
        DockUSBManager usbManager = dock.getUsbManager();
        // Only the property for USB 1 was set, so one USB device is reported, at index 1.
        assertEquals(1, usbManager.getUSBCount());
        DockUSB usb = usbManager.getUSB(1);
        assertTrue(usb.isOnline());
        assertEquals(USBInfo.USB_TYPE_SERIAL, usb.getInfo().deviceType);
        usb.open();
        try (Socket peer = device.accept()) {
            usb.write(new byte[]{0x02, 0x10, 0x03});
            assertArrayEquals(new byte[]{0x02, 0x10, 0x03}, readFully(peer.getInputStream(), 3));
            peer.getOutputStream().write(new byte[]{0x06});
            assertArrayEquals(new byte[]{0x06}, usb.read(16, 2000));
        }
        // Switching to HID changes the reported device type from serial to HID, and closeHid
        // clears the flag again.
        usb.openHid();
        assertTrue(usb.isHidEnabled());
        assertEquals(USBInfo.USB_TYPE_HID, usb.getInfo().deviceType);
        usb.closeHid();
        assertFalse(usb.isHidEnabled());
        usb.close();
    }

    @Test
    public void ccidIsEnabledAndOpened() throws Exception {
        DockCCID ccid = initDock().getCCID();
        ccid.enable();
        ccid.open();
        // CCID state is a bit set; disable clears both the enable and the open bits, so it reads
        // 0.
        assertEquals(DockStatus.STATUS_CCID_ENABLE | DockStatus.STATUS_CCID_OPEN, ccid.getState());
        ccid.disable();
        assertEquals(0, ccid.getState());
    }

    @Test
    public void cashBoxOpensAndTheLogIsSaved() throws Exception {
        Dock dock = initDock();
        DockLogManager log = dock.getLogManager();
        log.open(1, 3);
        // After open(1, 3) the status starts with 1, and close sets that first value to 0.
        assertArrayEquals(new int[]{1, 1, 3}, log.getStatus());
        dock.getCashBox().open();
        log.close();
        assertEquals(0, log.getStatus()[0]);
        // The log date is eight characters long.
        assertEquals(8, log.getDate().length());

        File saved = new File(folder.getRoot(), "dock.log");
        log.save(saved.getPath());
        String text = new String(Files.readAllBytes(saved.toPath()));
        // The saved log holds a line recording the cash-box open with mode 0 and delay 500.
        assertTrue(text, text.contains("open cash box mode=0 delay=500"));
        DockException noName = assertThrows(DockException.class, () -> log.save(""));
        // An empty file name is refused with the parameter error code.
        assertEquals(DockException.NDK_ERR_PARA, noName.getCode());
    }

    @Test
    public void ethernetIsConfiguredAndForwardsAPort() throws Exception {
        DockEthernet ethernet = initDock().getEthernet();
        ethernet.setConfig(new EthernetConfig("127.0.0.2", "127.0.0.1", "255.0.0.0", "127.0.0.1"));
        EthernetConfig config = ethernet.getConfig();
        assertEquals("127.0.0.2", config.ipAddress);
        assertEquals("255.0.0.0", config.subnetMask);
        assertFalse(ethernet.isDhcpEnabled());
        ethernet.enableDhcp();
        assertTrue(ethernet.isDhcpEnabled());

        // A connection to the dock's forwarded port reaches this terminal's port.
        ServerSocket terminal = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        servers.add(terminal);
        int dockPort;
        // Binding and closing a socket finds a free port number for the dock side of the forward.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            dockPort = free.getLocalPort();
        }
        // The property tells the service to listen on dockPort and pass its connections on to the
        // terminal's port.
        setProperty("dockservice.forward." + terminal.getLocalPort(), dockPort);
        ethernet.tcpPortForward(terminal.getLocalPort(), true);
        // A client connecting to dockPort reaches the terminal socket, and the five bytes it
        // writes arrive there.
        try (Socket cashRegister = new Socket(InetAddress.getLoopbackAddress(), dockPort)) {
            cashRegister.getOutputStream().write("hello".getBytes());
            try (Socket accepted = terminal.accept()) {
                assertArrayEquals("hello".getBytes(), readFully(accepted.getInputStream(), 5));
            }
        }
        ethernet.tcpPortForward(terminal.getLocalPort(), false);
    }

    @Test
    public void patchIsDownloadedInstalledAndDeleted() throws Exception {
        DockPatchManager patches = initDock().getPatchManager();
        File patch = folder.newFile("dock_patch.bin");
        Files.write(patch.toPath(), new byte[]{1, 2, 3, 4, 5});
        // The file is checked before download; the listing and the five-byte length then confirm
        // it arrived under its base name.
        patches.checkFile(patch.getPath());
        patches.download(patch.getPath());
        assertTrue(Arrays.asList(patches.listFiles()).contains("dock_patch.bin"));
        assertEquals(5, patches.getFileLength("dock_patch.bin"));
        patches.install("dock_patch.bin", false);
        patches.deleteFile("dock_patch.bin");
        assertFalse(Arrays.asList(patches.listFiles()).contains("dock_patch.bin"));
    }

    @Test
    public void wifiApIsSetUp() throws Exception {
        DockWifiApManager wifiAp = initDock().getWifiApManager();
        wifiAp.openWifiAp();
        wifiAp.setChannel(6);
        assertEquals(6, wifiAp.getChannel());
        wifiAp.setFilter(2);
        assertEquals(2, wifiAp.getFilter());
        wifiAp.setBlackWhiteList(0, 1, new String[]{"AA:BB:CC:DD:EE:FF"});
        // The list written with index 1 as its second argument is the one read back by
        // getBlackWhiteList(1).
        assertEquals(Collections.singletonList("AA:BB:CC:DD:EE:FF"), wifiAp.getBlackWhiteList(1));
        assertTrue(wifiAp.getDeviceList().isEmpty());
        wifiAp.closeWifiAp();
    }

    @Test
    public void deviceIsBoundAndUnbound() throws Exception {
        Dock dock = initDock();
        assertEquals("stand-in", dock.getServiceVersion());
        // Binding an empty device name returns false instead of throwing.
        assertFalse(dock.bindDevice(""));
        assertTrue(dock.bindDevice("NLDock-01"));
        assertEquals("NLDock-01", dock.getBoundDevice());
        assertTrue(dock.unbindDevice());
    }

    @Test
    public void callsBeforeTheServiceIsBoundFail() {
        // connect without init has no bound service, so it fails with the unbound error code.
        DockException e = assertThrows(DockException.class, () -> DockManager.getDock(app).connect());
        assertEquals(DockException.ERR_CODE_SERVICE_UNBOUND, e.getCode());
    }

    @Test
    public void dockInfoEndsAtTheFirstNul() throws Exception {
        // Info for dock 1 is cut at the first NUL, so the bytes after it are not returned; dock 2
        // has no property and is reported as not supported.
        setProperty("dockservice.info.1", "NLD01\0\0junk");
        Dock dock = initDock();
        assertArrayEquals("NLD01".getBytes(), dock.getDockInfo(1));
        DockException e = assertThrows(DockException.class, () -> dock.getDockInfo(2));
        assertEquals(DockException.NDK_ERR_NOT_SUPPORT, e.getCode());
    }
}
