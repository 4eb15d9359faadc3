package com.selveto.hyperterminal.core.controller.senders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.transport.PeerTerminal;
import com.selveto.hyperterminal.transport.TransportTestRig;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

/**
 * A cash register sends a payment for a discovered terminal's payment app to this terminal
 * (127.0.0.2) over TCP; this terminal relays it to that terminal (a second one on 127.0.0.1, found
 * by discovery) over HTTP or TCP and hands its answer back.
 */
@RunWith(RobolectricTestRunner.class)
public class LanRelaySendersTest {
    /**
     * Chosen once for the class, because the peer listening on it lives across all tests.
     */
    private static final int PEER_TCP_PORT = TransportTestRig.freePort();
    private static PeerTerminal peer;
    /**
     * The port this terminal listens on for the cash register. It is new for every test.
     */
    private int tcpPort;

    @AfterClass
    public static void stopPeer() throws Exception {
        peer.close();
    }

    @Before
    public void setUp() throws Exception {
        TransportTestRig.startBesidePeer();
        // The peer is started only once; later tests reuse the same instance and serial number.
        if (peer == null) {
            peer = PeerTerminal.start("127.0.0.1/8", PEER_TCP_PORT, Collections.emptyMap());
        }
        tcpPort = TransportTestRig.freePort();
        TransportTestRig.enableLan(tcpPort);
        long start = System.currentTimeMillis();
        peer.command("discover");
        // The >= start check means only a discovery triggered by this setUp satisfies the wait.
        TransportTestRig.await("peer discovered", () -> channelOfPeer() != null && channelOfPeer().lastDiscoverTime >= start);
    }

    @After
    public void tearDown() {
        TransportTestRig.disableLan();
        // Removes the nexo.lan.address system property so it does not reach the next test.
        System.clearProperty("nexo.lan.address");
    }

    @Test
    public void relayOverHttp() throws Exception {
        // As discovered, the peer advertises both transports.
        assertEquals("http, tcp", channelOfPeer().parameter);
        assertRelayed();
    }

    @Test
    public void relayOverTcp() throws Exception {
        // The peer as a terminal that speaks CASP over TCP only records itself.
        TerminalChannel channel = channelOfPeer();
        // The channel is pointed at the peer's TCP port and marked TCP only. It is written back
        // with update so the relay reads the changed row from the database.
        channel.address = "127.0.0.1:" + PEER_TCP_PORT;
        channel.parameter = TerminalChannel.PARAM_TCP;
        HyperTerminalDatabase.getInstance().terminalChannelDao().update(channel);
        assertRelayed();
    }

    /** The payment app of the peer (its discovered service) approves; its answer comes back. */
    private void assertRelayed() throws Exception {
        ExchangeRequest<PaymentParam> request = TransportTestRig.paymentRequest(peer.sn);
        request.serviceId = "PaymentApp";
        String reply = TransportTestRig.call("relayed answer", () -> {
            try (Socket cashRegister = new Socket("127.0.0.1", tcpPort)) {
                // A 30 s read timeout makes a missing answer fail the call instead of blocking the
                // test.
                cashRegister.setSoTimeout(30000);
                // The request goes as one JSON line ended by a newline, and answers are read back
                // line by line.
                cashRegister.getOutputStream().write((request.toJSONSting() + "\n").getBytes(StandardCharsets.UTF_8));
                BufferedReader answers = new BufferedReader(new InputStreamReader(cashRegister.getInputStream(), StandardCharsets.UTF_8));
                return TransportTestRig.finalAnswer(answers::readLine);
            }
        });

        TransportTestRig.assertPaid(request, reply);
        // The answer's recipientPartyIdentification must be the peer's serial number, showing the
        // answer came from the peer and not from this terminal.
        assertEquals(peer.sn, GsonUtils.fromJson(reply, JsonObject.class)
                .getAsJsonObject("response").get("recipientPartyIdentification").getAsString());
    }

    private static TerminalChannel channelOfPeer() {
        return HyperTerminalDatabase.getInstance().terminalChannelDao().getTerminalChannelBySnAndChannel(peer.sn, TerminalChannel.CHANNEL_LAN);
    }

    /** A terminal whose HTTP answer breaks off mid-body: the relay reports failure instead of waiting forever. */
    @Test
    public void httpRelayEndsWhenTheAnswerBreaksOff() throws Exception {
        // Port 0 lets the system pick a free port, bound to loopback with a backlog of 1 for the
        // single relay connection.
        try (ServerSocket terminal = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            new Thread(() -> {
                try (Socket peerSide = terminal.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(peerSide.getInputStream(), StandardCharsets.ISO_8859_1));
                    int length = 0;
                    // Reads header lines up to the blank line and keeps Content-Length.
                    // substring(15) skips the 15 characters of "content-length:".
                    for (String line; !(line = in.readLine()).isEmpty(); ) {
                        if (line.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
                    }
                    // Consumes the request body so the relay's write completes before the reply
                    // goes out.
                    in.read(new char[length], 0, length);
                    // Announces a 100-byte body but sends only "{". Leaving the try block then
                    // closes the socket, so the body ends after 1 of 100 bytes.
                    peerSide.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{".getBytes(StandardCharsets.ISO_8859_1));
                } catch (Exception ignored) {
                }
            }).start();
            TerminalChannel target = new TerminalChannel();
            target.address = "127.0.0.1:" + terminal.getLocalPort();
            BaseRelaySender sender = new LanHttpRelaySender().setTarget(target).setExchangeRequest(TransportTestRig.paymentRequest(peer.sn));
            // send must return false.
            assertFalse(TransportTestRig.call("relay over HTTP", sender::send));
        }
    }
}
