/*
 * Starts the transport rig with LAN on, then talks to the fixed handshake port 8422 over a raw
 * socket. A handshake altered after serialization gets no answer and leaves no record. An intact
 * one is answered with this device's serial and stored as a discovered terminal with a LAN
 * channel.
 */
package com.selveto.hyperterminal.terminal.authentication.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.services.remote.bean.DiscoverHandshakeBean;
import com.selveto.hyperterminal.transport.TransportTestRig;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/** The LAN handshake port answers and records only a handshake whose signature matches it. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationServerTest {

    @After
    public void tearDown() {
        // Runs even when the test fails, so LAN is off before the next test.
        TransportTestRig.disableLan();
    }

    @Test
    public void handshakeWithBrokenSignatureIsIgnored() {
        TransportTestRig.start();
        TransportTestRig.enableLan(TransportTestRig.freePort());
        // The free port passed to enableLan is not the handshake port, so the test waits until
        // 8422 itself accepts connections.
        TransportTestRig.await("handshake port", () -> TransportTestRig.canConnect(8422));

        String signed = handshake("ECR-T-1").toJSONString(false);
        // The sn is swapped after serialization, so the text no longer matches what was produced
        // for ECR-T-2.
        String tampered = handshake("ECR-T-2").toJSONString(false).replace("ECR-T-2", "ECR-T-3");

        // readLine gives null when the server closes the socket without sending a line, which is
        // what this assert expects.
        assertNull(TransportTestRig.call("no answer", () -> exchange(tampered)));
        assertNull(HyperTerminalDatabase.getInstance().discoveredTerminalDao().getDiscoveredTerminalBySn("ECR-T-3"));
        JsonObject answer = GsonUtils.fromJson(TransportTestRig.call("answer", () -> exchange(signed)), JsonObject.class);
        assertEquals(DeviceIdentifierUtils.getIdentifier(), answer.get("sn").getAsString());
        // Recording can trail the answer, so it is awaited rather than read at once.
        TransportTestRig.await("terminal recorded", () ->
                HyperTerminalDatabase.getInstance().discoveredTerminalDao().getDiscoveredTerminalBySn("ECR-T-1") != null);
        assertNotNull(HyperTerminalDatabase.getInstance().terminalChannelDao().getTerminalChannelBySnAndChannel("ECR-T-1", TerminalChannel.CHANNEL_LAN));
    }

    /** A terminal's handshake (the form without a message type) asking for an answer. */
    private static DiscoverHandshakeBean handshake(String sn) {
        DiscoverHandshakeBean bean = new DiscoverHandshakeBean();
        bean.sn = sn;
        bean.address = "127.0.0.9:8080";
        bean.parameter = "http";
        bean.model = "N950";
        bean.time = String.valueOf(System.currentTimeMillis());
        // Asks the server for an answer, which exchange reads back.
        bean.requireResponse = true;
        return bean;
    }

    private static String exchange(String handshake) throws Exception {
        try (Socket socket = new Socket("127.0.0.1", 8422)) {
            // A read that waits longer than 10 seconds throws instead of blocking the test.
            socket.setSoTimeout(10000);
            // The newline ends the message, and the reply is taken as one line.
            socket.getOutputStream().write((handshake + "\n").getBytes(StandardCharsets.UTF_8));
            return new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
        }
    }
}
