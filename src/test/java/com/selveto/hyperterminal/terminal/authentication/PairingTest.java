package com.selveto.hyperterminal.terminal.authentication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.util.Base64;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.newland.pospp.mtms.client.n900.ManagementApp;
import com.selveto.hyperterminal.core.HyperTerminalActivity;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.authentication.DeviceAuthInfo;
import com.selveto.hyperterminal.data.authentication.DeviceCertKeyInfo;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.terminal.authentication.message.AuthenticationMessageFactory;
import com.selveto.hyperterminal.terminal.authentication.message.RequestAuthRequest;
import com.selveto.hyperterminal.terminal.authentication.toms.TokenManager;
import com.selveto.hyperterminal.transport.PeerTerminal;
import com.selveto.hyperterminal.transport.TransportTestRig;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.SecurityUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

/**
 * Pairing of this terminal (127.0.0.2, the requestor) with a second terminal on this machine
 * (127.0.0.1, the respondent) once discovery has agreed the way: both sides end with the pairing
 * done and the same data key.
 */
@RunWith(RobolectricTestRunner.class)
public class PairingTest {
    /** The management app's folder, shared by the terminals of this run (its key signs the tokens). */
    private static final String TOMS_DIR;
    /** Each terminal's key store (its RKI key, certified by the manufacturer's sub-CA) in the device SDK. */
    private static final String KEYSTORE_A;
    private static final String KEYSTORE_B;
    /** Where a terminal's firmware keeps the manufacturer's sub-CA certificate. */
    private static final File MFG_SUB_CA = new File("/newland/certificate/user/MFG_SubCA.crt");

    static {
        try {
            TOMS_DIR = Files.createTempDirectory("toms").toString();
            KEYSTORE_A = resource("terminal_a.p12").getPath();
            KEYSTORE_B = resource("terminal_b.p12").getPath();
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private static PeerTerminal peer;
    private ActivityController<HyperTerminalActivity> home;
    /** The outermost folder of the device path this test made (removed again afterwards). */
    private File createdDeviceFolder;

    @AfterClass
    public static void stopPeer() throws Exception {
        peer.close();
    }

    @Before
    public void setUp() throws Exception {
        System.setProperty("toms.dataDir", TOMS_DIR);
        TransportTestRig.startBesidePeer();
        if (peer == null) {
            Map<String, String> properties = new HashMap<>();
            properties.put("toms.dataDir", TOMS_DIR);
            properties.put("nsdk.keystore", KEYSTORE_B);
            properties.put("nsdk.keystore.password", "changeit");
            peer = PeerTerminal.start("127.0.0.1/8", TransportTestRig.freePort(), properties);
        }
        TransportTestRig.enableLan(TransportTestRig.freePort());
        AuthenticationManager.getInstance().setEnable(true);
        home = Robolectric.buildActivity(HyperTerminalActivity.class).setup();
    }

    @After
    public void tearDown() {
        // Unpairing clears both sides.
        TransportTestRig.call("unpair", () -> AuthenticationManager.getInstance().clearAuth(peer.sn).join());
        AuthenticationManager.getInstance().setEnable(false);
        TransportTestRig.disableLan();
        home.destroy();
        System.clearProperty("nexo.lan.address");
        System.clearProperty("toms.dataDir");
        System.clearProperty("nsdk.keystore");
        System.clearProperty("nsdk.keystore.password");
        MFG_SUB_CA.delete();
        if (createdDeviceFolder != null) {
            for (File folder = MFG_SUB_CA.getParentFile(); folder != null && folder.delete(); folder = folder.getParentFile()) {
                if (folder.equals(createdDeviceFolder)) {
                    break;
                }
            }
            createdDeviceFolder = null;
        }
    }

    /** DCA: this terminal shows a pair code, the user of the other types its second half there. */
    @Test
    public void pairingByPairCode() {
        discoverPeer("DCA");
        CompletableFuture<Boolean> paired = AuthenticationManager.getInstance().checkAuth(peer.sn);

        TransportTestRig.await("pair code shown", () -> pairCodeDialog() != null);
        String secondHalf = ((TextView) pairCodeDialog().requireView().findViewById(R.id.tv_code_part2)).getText().toString();
        peer.command("type " + secondHalf);

        TransportTestRig.await("paired", paired::isDone, 60);
        assertTrue(paired.join());
        assertPairedOnBothSides("DCA");
    }

    /** A mistyped pair code gives the two sides different keys: the pairing fails on both. */
    @Test
    public void wrongPairCodeFailsOnBothSides() {
        discoverPeer("DCA");
        CompletableFuture<Boolean> paired = AuthenticationManager.getInstance().checkAuth(peer.sn);

        TransportTestRig.await("pair code shown", () -> pairCodeDialog() != null);
        String secondHalf = ((TextView) pairCodeDialog().requireView().findViewById(R.id.tv_code_part2)).getText().toString();
        peer.command("type " + (secondHalf.equals("0000") ? "1111" : "0000"));

        TransportTestRig.await("pairing ended", paired::isDone, 60);
        assertFalse(paired.join());
        assertFalse(HyperTerminalDatabase.getInstance().deviceAuthInfoDao().getDeviceAuthInfoBySn(peer.sn).isDone());
        assertNull(HyperTerminalDatabase.getInstance().deviceCertKeyInfoDao().getDeviceCertKeyInfoBySn(peer.sn));
        assertEquals("0/DCA -", peer.command("auth " + DeviceIdentifierUtils.getIdentifier()));
    }

    /** TOKEN: the management app of each terminal signs and checks the other's authorization code. */
    @Test
    public void pairingByManagementAppToken() {
        ManagementApp.install();
        peer.command("toms");
        discoverPeer("TOKEN");

        CompletableFuture<Boolean> paired = AuthenticationManager.getInstance().checkAuth(peer.sn);

        TransportTestRig.await("paired", paired::isDone, 60);
        assertTrue(paired.join());
        assertPairedOnBothSides("TOKEN");
    }

    /** DEV_CERT: each terminal proves its RKI certificate, issued under the manufacturer's CA. */
    @Test
    public void pairingByDeviceCertificates() throws Exception {
        // Both terminals come from the same manufacturer: its sub-CA certificate is on each
        // (one file system here), and each has its own RKI key in its device SDK.
        for (File folder = MFG_SUB_CA.getParentFile(); !folder.exists(); folder = folder.getParentFile()) {
            createdDeviceFolder = folder;
        }
        assertTrue("the device path must be writable", MFG_SUB_CA.getParentFile().isDirectory() || MFG_SUB_CA.getParentFile().mkdirs());
        Files.copy(resource("MFG_SubCA.crt").toPath(), MFG_SUB_CA.toPath(), StandardCopyOption.REPLACE_EXISTING);
        System.setProperty("nsdk.keystore", KEYSTORE_A);
        System.setProperty("nsdk.keystore.password", "changeit");
        discoverPeer("DEV_CERT");

        CompletableFuture<Boolean> paired = AuthenticationManager.getInstance().checkAuth(peer.sn);

        TransportTestRig.await("paired", paired::isDone, 60);
        assertTrue(paired.join());
        assertPairedOnBothSides("DEV_CERT");
    }

    /** A pairing request carries the manufacturer's sub-CA and the RKI certificate each in its own field. */
    @Test
    public void requestAuthCarriesSubCaAndRkiCertificate() {
        RequestAuthRequest request = AuthenticationMessageFactory.newRequestAuthRequest("DEV_CERT", "12345678",
                new byte[]{1, 2, 3}, new byte[]{4, 5, 6}, null, null);

        assertEquals(Base64.encodeToString(new byte[]{1, 2, 3}, Base64.DEFAULT), request.getMfgSubCa());
        assertEquals(Base64.encodeToString(new byte[]{4, 5, 6}, Base64.DEFAULT), request.getRkiCert());
    }

    /** The pairing cipher encrypts the same two equal blocks differently each time and refuses a changed message. */
    @Test
    public void pairingCipherHidesRepeatsAndRefusesAChangedMessage() throws Exception {
        byte[] ptk = new byte[16];
        byte[] twoEqualBlocks = new byte[32];
        byte[] encrypted = SecurityUtils.encrypt(ptk, twoEqualBlocks);

        assertFalse(Arrays.equals(encrypted, SecurityUtils.encrypt(ptk, twoEqualBlocks)));
        assertArrayEquals(twoEqualBlocks, SecurityUtils.decrypt(ptk, encrypted));
        encrypted[encrypted.length / 2] ^= 1;
        assertThrows(GeneralSecurityException.class, () -> SecurityUtils.decrypt(ptk, encrypted));
    }

    private static File resource(String name) throws Exception {
        File file = File.createTempFile("pairing", name);
        file.deleteOnExit();
        try (InputStream in = PairingTest.class.getResourceAsStream(name)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    private void discoverPeer(String authType) {
        peer.command("discover");
        TransportTestRig.await("peer discovered for " + authType, () -> {
            DeviceAuthInfo info = HyperTerminalDatabase.getInstance().deviceAuthInfoDao().getDeviceAuthInfoBySn(peer.sn);
            return info != null && authType.equals(info.authType);
        });
    }

    private void assertPairedOnBothSides(String authType) {
        DeviceAuthInfo info = HyperTerminalDatabase.getInstance().deviceAuthInfoDao().getDeviceAuthInfoBySn(peer.sn);
        DeviceCertKeyInfo keys = HyperTerminalDatabase.getInstance().deviceCertKeyInfoDao().getDeviceCertKeyInfoBySn(peer.sn);
        assertTrue(info.isDone());
        assertEquals(info.status + "/" + authType + " " + keys.dataKey, peer.command("auth " + DeviceIdentifierUtils.getIdentifier()));
    }

    private DialogFragment pairCodeDialog() {
        FragmentActivity screen = home.get();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("PairCodeDialog");
        return dialog != null && dialog.getView() != null ? dialog : null;
    }

    /** Of the ways a terminal was seen on, pairing takes its P2P way, also where another was seen later. */
    @Test
    public void pairingTakesTheP2pWayOfATerminal() {
        HyperTerminalDatabase.getInstance().terminalChannelDao().insert(
                channel("T-WAYS-1", TerminalChannel.CHANNEL_P2P, "127.0.0.3:8080", 1000L),
                channel("T-WAYS-1", TerminalChannel.CHANNEL_BT, "00:11:22:33:44:55", 2000L));

        TerminalChannel way = AuthenticationManager.getInstance().getTerminalChannelFuture("T-WAYS-1").join();
        assertEquals(Integer.valueOf(TerminalChannel.CHANNEL_P2P), way == null ? null : way.channel);
    }

    private static TerminalChannel channel(String sn, int channel, String address, long lastDiscoverTime) {
        TerminalChannel way = new TerminalChannel();
        way.sn = sn;
        way.channel = channel;
        way.address = address;
        way.status = TerminalChannel.STATUS_ENABLE;
        way.failCount = 0;
        way.firstDiscoverTime = lastDiscoverTime;
        way.lastDiscoverTime = lastDiscoverTime;
        return way;
    }

    /** A management app of version 3.10, newer than 3.6, offers token pairing. */
    @Test
    public void managementAppOfVersionThreeTenOffersTokenPairing() {
        ManagementApp.install();
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(ManagementApp.PACKAGE).versionName = "3.10.0";

        assertTrue(TokenManager.getInstance().isSupportAuthToken());
    }
}
