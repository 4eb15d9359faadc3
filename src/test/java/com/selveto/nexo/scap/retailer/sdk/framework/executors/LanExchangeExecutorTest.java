/*
 * Runs payments end to end over loopback. Each test starts the app with a fresh Purchase
 * registration. It then starts HyperTerminal's CASP HTTP or TCP server on a free port and sends a
 * payment, either as a hand-built request through JavaExchangePlatform or from a child JVM through
 * RetailerManager. startHttp and startTcp poll until the server is reachable before handing back
 * its port. tearDown stops both servers, puts the TCP port setting back to its default and hands
 * the LAN executor null, because all of these are static state that outlives a test in this
 * process.
 */
package com.selveto.nexo.scap.retailer.sdk.framework.executors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Collectors;

/**
 * A payment sent by the SDK's LAN platform (RetailerManagerParam -> LanConnectParam ->
 * LanExchangeExecutor) to HyperTerminal's own CASP servers on loopback, HTTP and TCP; HyperTerminal
 * hands it to the payment app, whose reply comes back parsed as a PaymentResult.
 */
@RunWith(RobolectricTestRunner.class)
public class LanExchangeExecutorTest {

    @Before
    public void setUp() {
        // Returns only once HyperTerminal holds a Purchase registration made since this start, not
        // one left by an earlier test.
        SdkTestSupport.startWithServices("Purchase");
    }

    @After
    public void tearDown() {
        CaspHttpServer.getInstance().stopListen();
        CaspTcpServer.getInstance().stopListen();
        // startTcp overwrote this shared setting with a random free port.
        TransportSettings.tcpTransportPort().set(TransportConstants.DEFAULT_CASP_TCP_LISTEN_PORT);
        LanExchangeExecutor.initLanConnectExchangeExecutor(null);
    }

    @Test
    public void paymentOverHttp() throws Exception {
        // The port is whichever free loopback port startHttp's socket was given.
        assertPaid(new LanConnectParam("http", "127.0.0.1", startHttp(), "/"));
    }

    @Test
    public void paymentOverTcp() throws Exception {
        // TCP takes no path, so null is passed where HTTP passes "/".
        assertPaid(new LanConnectParam("tcp", "127.0.0.1", startTcp(), null));
    }

    /** A cash register in its own JVM with this module's classes but no Android pays over HTTP and TCP. */
    @Test
    public void plainJavaCashRegister() throws Exception {
        // Robolectric's android-all jar is dropped from the child's class path, so the register
        // runs the SDK without the Android framework.
        String classPath = Arrays.stream(System.getProperty("java.class.path").split(File.pathSeparator))
                .filter(entry -> !entry.contains("android-all")).collect(Collectors.joining(File.pathSeparator));
        // Both servers are started in this JVM before the child is launched; the child's arguments
        // are the serial, then "http" and "tcp" each with its port.
        Process register = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", classPath,
                PlainJavaCashRegister.class.getName(), SdkTestSupport.SERIAL, "http", String.valueOf(startHttp()),
                "tcp", String.valueOf(startTcp())).redirectErrorStream(true).start();
        try {
            // The child's output is read on a pool thread so that await can keep the main looper
            // running meanwhile; readAllBytes returns once the child exits and closes its output.
            String output = SdkTestSupport.await(CompletableFuture.supplyAsync(() -> {
                try {
                    return new String(register.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }));
            // Each line is protocol, response code and amount as main prints them. Error output is
            // merged in, so a stack trace from the child shows in the assertion message.
            assertTrue(output, output.contains("http SUCC 31.70\n") && output.contains("tcp SUCC 31.70\n"));
        } finally {
            // Kills the child if it is still alive, for example after await timed out.
            register.destroyForcibly();
        }
    }

    /** The cash register: args are the terminal's identifier, then protocol and port of each LAN address. */
    public static class PlainJavaCashRegister {
        public static void main(String[] args) throws Exception {
            // args[0] is the destination; for "SDK0001 http 5001 tcp 5002", i=1 pays over
            // http:5001 and i=3 over tcp:5002.
            for (int i = 1; i < args.length; i += 2) {
                // RetailerManager is re-initialised for each protocol so that each payment uses
                // its own LAN address.
                RetailerManager.initRetailerManagerParam(new RetailerManagerParam.Builder()
                        .lanConnectParam(new LanConnectParam(args[i], "127.0.0.1", Integer.parseInt(args[i + 1]), "/")).build());
                PaymentResult result = RetailerManager.provideFinancialService().newPaymentExchange(PaymentParam.newBuilder()
                        .totalAmount("31.70").transactionReference("REF-" + args[i]).build()).destination(args[0]).startExchange();
                System.out.println(args[i] + " " + result.getResponse() + " " + result.getTotalAmount());
            }
            // An explicit exit ends the JVM even if non-daemon threads remain, which lets the
            // parent's read finish.
            System.exit(0);
        }
    }

    private static int startHttp() throws Exception {
        // Any earlier listening is stopped before the new socket factory is set and listening
        // starts again.
        CaspHttpServer.getInstance().stopListen();
        CaspHttpServer server = CaspHttpServer.getInstance();
        // The server's port is fixed in its code: its socket binds a free loopback port instead.
        server.setServerSocketFactory(() -> new ServerSocket() {
            @Override
            public void bind(SocketAddress endpoint, int backlog) throws IOException {
                // The requested endpoint is ignored; port 0 lets the OS pick any free port.
                super.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), backlog);
            }
        });
        server.startListen();
        long end = System.currentTimeMillis() + 30_000;
        // Polls until the server reports a bound port or 30 s pass; on timeout the non-positive
        // port is returned and the exchange then fails.
        while (server.getListeningPort() <= 0 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return server.getListeningPort();
    }

    private static int startTcp() throws Exception {
        int port;
        // A throwaway socket on port 0 finds a free port; it is closed again so that the TCP
        // server can bind it.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        CaspTcpServer.getInstance().stopListen();
        // Set before startListen so that the server listens on the chosen port.
        TransportSettings.tcpTransportPort().set(port);
        CaspTcpServer.getInstance().startListen();
        long end = System.currentTimeMillis() + 30_000;
        // Readiness is checked with real loopback connections, retried every 10 ms for up to 30 s.
        while (!accepts(port) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        return port;
    }

    private static boolean accepts(int port) {
        // Any IOException, such as connection refused, counts as not yet listening.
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
        // The recipient is this device's identifier, the same value the app started under.
        request.recipientPartyId = DeviceIdentifierUtils.getIdentifier();
        request.creationDateTime = new ISODateTime(new Date());
        request.protocolVersion = "1.0.01";
        // HyperTerminal binds the payment app on the main looper, which the test thread runs meanwhile.
        ExchangeResult<?> result = SdkTestSupport.await(CompletableFuture.supplyAsync(() -> {
            try {
                // ExchangeException is checked, so it is wrapped to leave the supplier; await's
                // future.get then rethrows it inside an ExecutionException.
                return new JavaExchangePlatform().doExchange(request);
            } catch (ExchangeException e) {
                throw new IllegalStateException(e);
            }
        }));

        // The reply must echo the request's exchange identification, which pairs it with this
        // request.
        assertEquals(request.exchangeIdentification, result.exchangeIdentification);
        // The response is cast to PaymentResult, the class that the request's payment service type
        // maps to.
        PaymentResult payment = (PaymentResult) result.getResponse();
        assertEquals(Response5Code.SUCC, payment.getResponse());
        assertEquals("12.34", payment.getTotalAmount());
        assertEquals("REF-LAN", payment.getTransactionReference());
    }
}
