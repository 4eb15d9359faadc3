package com.selveto.nexo.scap.retailer.sdk.framework.executors;

import static org.junit.Assert.assertEquals;

import com.selveto.hyperterminal.transport.common.TransportConstants;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.lan.casp.CaspHttpServer;
import com.selveto.hyperterminal.transport.lan.casp.CaspTcpServer;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.UUIDUtils;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.retailer.sdk.RetailerManager;
import com.selveto.nexo.scap.retailer.sdk.RetailerManagerParam;
import com.selveto.nexo.scap.retailer.sdk.SdkTestSupport;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.ExchangeException;
import com.selveto.nexo.scap.retailer.sdk.framework.params.LanConnectParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentResult;
import com.selveto.nexo.scap.retailer.sdk.platform.JavaExchangePlatform;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.util.Date;
import java.util.concurrent.CompletableFuture;

/**
 * A payment sent by the SDK's LAN platform (RetailerManagerParam -> LanConnectParam ->
 * LanExchangeExecutor) to HyperTerminal's own CASP servers on loopback, HTTP and TCP; HyperTerminal
 * hands it to the payment app, whose reply comes back parsed as a PaymentResult.
 */
@RunWith(RobolectricTestRunner.class)
public class LanExchangeExecutorTest {

    @Before
    public void setUp() {
        SdkTestSupport.startWithServices("Purchase");
    }

    @After
    public void tearDown() {
        CaspHttpServer.getInstance().stopListen();
        CaspTcpServer.getInstance().stopListen();
        TransportSettings.tcpTransportPort().set(TransportConstants.DEFAULT_CASP_TCP_LISTEN_PORT);
        LanExchangeExecutor.initLanConnectExchangeExecutor(null);
    }

    @Test
    public void paymentOverHttp() throws Exception {
        CaspHttpServer.getInstance().stopListen();
        CaspHttpServer server = CaspHttpServer.getInstance();
        // The server's port is fixed in its code: its socket binds a free loopback port instead.
        server.setServerSocketFactory(() -> new ServerSocket() {
            @Override
            public void bind(SocketAddress endpoint, int backlog) throws IOException {
                super.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), backlog);
            }
        });
        server.startListen();
        long end = System.currentTimeMillis() + 30_000;
        while (server.getListeningPort() <= 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertPaid(new LanConnectParam("http", "127.0.0.1", server.getListeningPort(), "/"));
    }

    @Test
    public void paymentOverTcp() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        CaspTcpServer.getInstance().stopListen();
        TransportSettings.tcpTransportPort().set(port);
        CaspTcpServer.getInstance().startListen();
        long end = System.currentTimeMillis() + 30_000;
        while (!accepts(port) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertPaid(new LanConnectParam("tcp", "127.0.0.1", port, null));
    }

    private static boolean accepts(int port) {
        try (Socket ignored = new Socket(InetAddress.getLoopbackAddress(), port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void assertPaid(LanConnectParam lan) throws Exception {
        RetailerManager.initRetailerManagerParam(new RetailerManagerParam.Builder().lanConnectParam(lan).build());
        PaymentParam param = PaymentParam.newBuilder().totalAmount("12.34").transactionReference("REF-LAN").build();
        ExchangeRequest<PaymentParam> request = new ExchangeRequest<>();
        request.setRequest(param);
        request.serviceType = param.getServiceType();
        request.exchangeIdentification = UUIDUtils.uuid();
        request.initiatingPartyId = "ECR-1";
        request.recipientPartyId = DeviceIdentifierUtils.getIdentifier();
        request.creationDateTime = new ISODateTime(new Date());
        request.protocolVersion = "1.0.01";
        // HyperTerminal binds the payment app on the main looper, which the test thread runs meanwhile.
        ExchangeResult<?> result = SdkTestSupport.await(CompletableFuture.supplyAsync(() -> {
            try {
                return new JavaExchangePlatform().doExchange(request);
            } catch (ExchangeException e) {
                throw new IllegalStateException(e);
            }
        }));

        assertEquals(request.exchangeIdentification, result.exchangeIdentification);
        PaymentResult payment = (PaymentResult) result.getResponse();
        assertEquals(Response5Code.SUCC, payment.getResponse());
        assertEquals("12.34", payment.getTotalAmount());
        assertEquals("REF-LAN", payment.getTransactionReference());
    }
}
