/*
 * Checks LAN discovery between this terminal and a PeerTerminal on 127.0.0.1. The peer is started
 * on the first setUp, shared by every test and closed once in @AfterClass. Each setUp runs
 * startBesidePeer, stores Integer.MAX_VALUE as the TCP scan interval and enables LAN on a free
 * port. The peer is driven by text commands: "discover" starts its side of discovery, and
 * "terminals" returns what it recorded. This side's result is read from the database's LAN
 * TerminalChannel row for the peer's sn.
 */
package com.selveto.hyperterminal.transport.lan.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.preference.PreferenceManager;

import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.services.remote.worker.DiscoverLANWorker;
import com.selveto.hyperterminal.transport.PeerTerminal;
import com.selveto.hyperterminal.transport.TransportTestRig;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.hyperterminal.core.R;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/**
 * Discovery between this terminal (127.0.0.2) and a second one on this machine (127.0.0.1), which
 * holds the handshake port: its UDP broadcast reaches this terminal, which shakes hands over TCP;
 * this terminal's LAN scan shakes hands with the terminals it knows.
 */
@RunWith(RobolectricTestRunner.class)
public class LanDiscoveryTest {
    private static PeerTerminal peer;

    @AfterClass
    public static void stopPeer() throws Exception {
        peer.close();
    }

    @Before
    public void setUp() throws Exception {
        TransportTestRig.startBesidePeer();
        // The peer is static and created only when still null, so every test method reuses the
        // first instance and its port.
        if (peer == null) {
            peer = PeerTerminal.start("127.0.0.1/8", TransportTestRig.freePort(), Collections.emptyMap());
        }
        // The interval preference is stored as a string. commit writes it synchronously, before
        // LAN is enabled on the next line.
        preferences().putString(string(R.string.preference_tcp_scan_interval), String.valueOf(Integer.MAX_VALUE)).commit();
        TransportTestRig.enableLan(TransportTestRig.freePort());
    }

    @After
    public void tearDown() {
        TransportTestRig.disableLan();
        System.clearProperty("nexo.lan.address");
    }

    @Test
    public void broadcastAndHandshakeRecordEachOther() {
        peer.command("discover");

        TransportTestRig.await("peer recorded here", () -> channelOfPeer() != null);
        // The recorded address is the peer's IP with port 8080, not the free port the peer was
        // started with.
        assertEquals("127.0.0.1:8080", channelOfPeer().address);
        String recordedThere = peer.command("terminals");
        assertTrue(recordedThere, recordedThere.contains("\"" + DeviceIdentifierUtils.getIdentifier() + "\":\"127.0.0.2:8080\""));
    }

    @Test
    public void coroutineScanShakesHandsWithKnownTerminal() {
        scanShakesHandsWithKnownTerminal("coroutine");
    }

    @Test
    public void nioScanShakesHandsWithKnownTerminal() {
        scanShakesHandsWithKnownTerminal("nio");
    }

    /**
     * First makes sure the peer is known and records its lastDiscoverTime. It then picks the
     * scanner by name and turns broadcast scan off, so only the scan's TCP handshake can raise
     * that time. doDiscover runs one round, and the await passes once the stored time is greater
     * than known.
     */
    private void scanShakesHandsWithKnownTerminal(String scanner) {
        peer.command("discover");
        TransportTestRig.await("peer known", () -> channelOfPeer() != null);
        long known = channelOfPeer().lastDiscoverTime;
        preferences().putString(string(R.string.preference_tcp_scanner), scanner)
                .putBoolean(string(R.string.preference_enable_broadcast_scan), false).commit();

        DiscoverLANWorker.doDiscover();

        TransportTestRig.await(scanner + " scan handshake", () -> channelOfPeer().lastDiscoverTime > known);
    }

    private static TerminalChannel channelOfPeer() {
        // The lookup is by the peer's sn and the LAN channel, and it returns null until discovery
        // has stored a row. The awaits rely on that null.
        return HyperTerminalDatabase.getInstance().terminalChannelDao().getTerminalChannelBySnAndChannel(peer.sn, TerminalChannel.CHANNEL_LAN);
    }

    private static android.content.SharedPreferences.Editor preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
