package com.selveto.hyperterminal.transport.wan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.selveto.hyperterminal.core.Screens;
import com.selveto.hyperterminal.core.choosetarget.ChooseTargetActivity;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.transport.TransportTestRig;
import com.selveto.hyperterminal.transport.wan.bean.GenerateBindTokenResponse;
import com.selveto.hyperterminal.transport.wan.bean.QueryBindResultResponse;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.hyperterminal.core.R;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentResult;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentResultMapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Date;
import java.util.concurrent.CompletableFuture;

/**
 * The WAN channel against a payment server on this machine (the WanHostAddress setting points at
 * it), with the virtual terminal SN and secret key an earlier activation stored.
 */
@RunWith(RobolectricTestRunner.class)
public class WanChannelManagerTest {
    private static final byte[] SECRET_KEY = "0123456789ABCDEF".getBytes();
    private LocalPaymentServer server;
    private ActivityController<WanTestActivity> screen;
    private String host;
    private String virtualSn;
    private String secretKey;

    @Before
    public void setUp() throws Exception {
        server = new LocalPaymentServer(SECRET_KEY);
        TransportTestRig.start();
        host = TransportTestRig.stored("WanHostAddress");
        virtualSn = TransportTestRig.stored("WanPaymentVirtualTerminalSn");
        secretKey = TransportTestRig.stored("WanPaymentSecretKey");
        TransportTestRig.set(WanChannelConst.WAN_HOST_ADDRESS, "WanHostAddress", server.url());
        TransportTestRig.set(WanChannelConst.WAN_PAYMENT_VIRTUAL_TERMINAL_SN, "WanPaymentVirtualTerminalSn", "VT-1");
        TransportTestRig.set(WanChannelConst.WAN_PAYMENT_SECRET_KEY, "WanPaymentSecretKey", Base64.getEncoder().encodeToString(SECRET_KEY));
    }

    /** The WAN settings as they were, and no bound reader left for WAN discovery to reach. */
    @After
    public void tearDown() {
        HyperTerminalDatabase.getInstance().terminalChannelDao().delete(
                HyperTerminalDatabase.getInstance().terminalChannelDao().getTerminalChannelsByChannel(TerminalChannel.CHANNEL_WAN).toArray(new TerminalChannel[0]));
        TransportTestRig.set(WanChannelConst.WAN_HOST_ADDRESS, "WanHostAddress", host);
        TransportTestRig.set(WanChannelConst.WAN_PAYMENT_VIRTUAL_TERMINAL_SN, "WanPaymentVirtualTerminalSn", virtualSn);
        TransportTestRig.set(WanChannelConst.WAN_PAYMENT_SECRET_KEY, "WanPaymentSecretKey", secretKey);
        screen.destroy();
        TransportTestRig.disableLan();
        server.close();
    }

    /**
     * The WAN screen pushes a payment to a bound reader through the payment server and polls the
     * server until the reader's result is there.
     */
    @Test
    public void paymentRelayedThroughThePaymentServer() throws Exception {
        screen = Robolectric.buildActivity(WanTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WanTestActivity.class).putExtra("target", "READER-7")).setup();

        screen.get().findViewById(R.id.btn_payment).performClick();
        TransportTestRig.await("payment pushed", () -> !server.transactions.isEmpty());
        JsonObject pushed = server.transactions.values().iterator().next();
        assertEquals("READER-7", pushed.get("readerId").getAsString());
        assertTrue(pushed.get("requestPayload").getAsString().contains("<TtlAmt>10.23</TtlAmt>"));

        String requestId = pushed.get("requestId").getAsString();
        server.completeTransaction(requestId, "<Document/>");
        TransportTestRig.await("result read back", () -> server.resultsRead.contains(requestId));
        assertTrue(server.rejected.toString(), server.rejected.isEmpty());
    }

    /**
     * A cash register's payment for a reader this terminal reaches only over WAN: the relay pushes
     * it through the payment server, and the reader's approval, read back by polling, is the cash
     * register's answer.
     */
    @Test
    public void exchangeRelayedToReaderOverWan() throws Exception {
        ExchangeRequest<PaymentParam> request = TransportTestRig.paymentRequest("READER-7");
        request.orgPackageName = "com.demo.pos";
        try (Socket cashRegister = sendToBoundReader(request)) {
            TransportTestRig.await("payment pushed", () -> !server.transactions.isEmpty());
            JsonObject pushed = server.transactions.values().iterator().next();
            assertEquals("READER-7", pushed.get("readerId").getAsString());
            assertTrue(pushed.get("requestPayload").getAsString().contains("<OrgPkgName>com.demo.pos</OrgPkgName>"));

            // The reader approves the payment it was pushed.
            PaymentResult approval = new PaymentResult();
            approval.setResponse(Response5Code.SUCC);
            approval.setTransactionReference(request.request.getTransactionReference());
            approval.setAuthorisedAmount("1.00");
            approval.setPoiTransactionIdentification("POI-7");
            approval.setTransactionDateTime(new Date());
            server.completeTransaction(pushed.get("requestId").getAsString(), new PaymentResultMapper()
                    .result2Wrapper(approval, DocumentWrapper.fromString(pushed.get("requestPayload").getAsString())).toXML());

            BufferedReader answers = new BufferedReader(new InputStreamReader(cashRegister.getInputStream(), StandardCharsets.UTF_8));
            TransportTestRig.assertPaid(request, TransportTestRig.call("relayed answer", () -> TransportTestRig.finalAnswer(answers::readLine)));
        }
        assertTrue(server.rejected.toString(), server.rejected.isEmpty());
    }

    /**
     * The server answers the push for a reader it knows offline with that final status: the relay
     * counts it a failed send and offers the exchange's other targets, as for an unreachable peer.
     */
    @Test
    public void pushToOfflineReaderIsAFailedSend() throws Exception {
        server.offlineReaders.add("OFFLINE-9");
        try (Socket cashRegister = sendToBoundReader(TransportTestRig.paymentRequest("OFFLINE-9"))) {
            Intent[] choose = new Intent[1];
            TransportTestRig.await("target offered", () -> (choose[0] = Screens.startedActivity(ChooseTargetActivity.class)) != null);
            assertEquals("OFFLINE-9", choose[0].getStringExtra("sn"));
        }
    }

    /**
     * With a screen in front (the WAN requests show their loading dialog over it), the request's
     * reader bound on the payment server and LAN on, a cash register sends the request over TCP.
     */
    private Socket sendToBoundReader(ExchangeRequest<PaymentParam> request) throws Exception {
        screen = Robolectric.buildActivity(WanTestActivity.class).setup();
        JsonObject binding = new JsonObject();
        binding.addProperty("readerId", request.recipientPartyId);
        binding.addProperty("label", "Counter 7");
        server.bindings.put("T1", binding);
        WanChannelManager.getInstance().refreshBoundTerminalList();
        TransportTestRig.await("reader bound", () -> HyperTerminalDatabase.getInstance().terminalChannelDao()
                .getTerminalChannelBySnAndChannel(request.recipientPartyId, TerminalChannel.CHANNEL_WAN) != null);
        int tcpPort = TransportTestRig.freePort();
        TransportTestRig.enableLan(tcpPort);

        request.serviceId = "PaymentApp";
        Socket cashRegister = new Socket("127.0.0.1", tcpPort);
        cashRegister.setSoTimeout(30000);
        cashRegister.getOutputStream().write((request.toJSONSting() + "\n").getBytes(StandardCharsets.UTF_8));
        return cashRegister;
    }

    /**
     * The cloud terminal shows a bind token, the cash register's terminal binds with it, and the
     * cloud terminal's poll records the binding as a WAN channel.
     */
    @Test
    public void bindingThroughThePaymentServer() throws Exception {
        // The WAN screen is in front (the requests show their loading dialog over it).
        screen = Robolectric.buildActivity(WanTestActivity.class).setup();

        CompletableFuture<GenerateBindTokenResponse> token = new CompletableFuture<>();
        WanChannelManager.getInstance().generateBindToken(token::complete);
        TransportTestRig.await("bind token", token::isDone);
        assertEquals("VT-1", token.get().devSn);

        assertTrue(TransportTestRig.call("bind", () -> WanChannelManager.getInstance().bindViaTokenBlocking(token.get().token, "Counter 1")));
        assertEquals(DeviceIdentifierUtils.getIdentifier(), server.callerSn.get("POST /terminals/bind"));
        CompletableFuture<QueryBindResultResponse> bound = new CompletableFuture<>();
        WanChannelManager.getInstance().inquiryBindResult(token.get().token, token.get().effectiveSeconds, bound::complete);
        TransportTestRig.await("bind result", bound::isDone);

        assertEquals("SUCCESS", bound.get().status);
        TerminalChannel channel = HyperTerminalDatabase.getInstance().terminalChannelDao().getTerminalChannelBySnAndChannel("VT-1", TerminalChannel.CHANNEL_WAN);
        assertNotNull(channel);
        assertEquals("Counter 1", channel.address);
        assertTrue(server.rejected.toString(), server.rejected.isEmpty());
    }
}
