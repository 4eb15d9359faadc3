/*
 * Runs the RS232 serial channel against a LoopbackCable whose port name is placed in
 * nsdk.serialport.RS232. There are four cases: a framed payment round trip, a discovery handshake
 * whose service has no type, a write on a fresh UartCommunicateManager before any enable, and the
 * SDK presenter opening the line at a given baud. Every test creates the cable and sets the
 * property before starting the rig. tearDown switches SerialTransportEnable off, clears the
 * property and closes the cable.
 */
package com.selveto.hyperterminal.transport.serial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.JsonObject;
import com.selveto.hyperterminal.data.service.DiscoverServiceInfo;
import com.selveto.hyperterminal.services.remote.DiscoverHandshakeHandler;
import com.selveto.hyperterminal.services.remote.bean.DiscoverHandshakeBean;
import com.selveto.hyperterminal.transport.LoopbackCable;
import com.selveto.hyperterminal.transport.TransportTestRig;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;
import com.selveto.nexo.scap.sdkal.communication.rs232.UART3PresenterImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class UartChannelTest {
    private LoopbackCable cable;

    @After
    public void tearDown() throws Exception {
        TransportTestRig.set(TransportSettings.serialTransportEnable(), "SerialTransportEnable", false);
        System.clearProperty("nsdk.serialport.RS232");
        cable.close();
    }

    /** The cash register on the RS232 line sends a framed payment and gets the payment app's framed answer. */
    @Test
    public void framedRequestOverUartIsAnswered() throws Exception {
        cable = new LoopbackCable();
        System.setProperty("nsdk.serialport.RS232", cable.port());
        TransportTestRig.start();
        TransportTestRig.set(TransportSettings.serialTransportEnable(), "SerialTransportEnable", true);

        ExchangeRequest<PaymentParam> request = TransportTestRig.paymentRequest(DeviceIdentifierUtils.getIdentifier());
        TransportTestRig.assertPaid(request, cable.connected().exchange(request.toJSONSting()));
    }

    /** A cash register's handshake on the RS232 line lists a service without a type; it is still answered. */
    @Test
    public void handshakeListingAServiceWithoutTypeIsAnswered() throws Exception {
        cable = new LoopbackCable();
        System.setProperty("nsdk.serialport.RS232", cable.port());
        TransportTestRig.start();
        TransportTestRig.set(TransportSettings.serialTransportEnable(), "SerialTransportEnable", true);
        // The service gets only an id and its type is left unset, which is the case the handler
        // must still answer.
        DiscoverServiceInfo service = new DiscoverServiceInfo();
        service.serviceId = "ecr-service";
        DiscoverHandshakeBean handshake = new DiscoverHandshakeBean();
        handshake.sn = "ECR-U-1";
        handshake.address = "ECR-U-1";
        handshake.parameter = "";
        handshake.model = "ECR";
        handshake.time = String.valueOf(System.currentTimeMillis());
        // The handshake asks for a response, and the writer lambda below captures whatever reply
        // the handler produces.
        handshake.requireResponse = true;
        handshake.services = new ArrayList<>();
        handshake.services.add(service);

        AtomicReference<String> answer = new AtomicReference<>();
        // The handler is called directly with the serial port's channel id. Its writer stores the
        // reply and returns true as the write result. The reply's sn must be this terminal's
        // identifier.
        new DiscoverHandshakeHandler(reply -> {
            answer.set(reply);
            return true;
        }).doHandle(handshake.toJSONString(false), Channel.SERIAL_PORT.channelId);
        assertEquals(DeviceIdentifierUtils.getIdentifier(), GsonUtils.fromJson(answer.get(), JsonObject.class).get("sn").getAsString());
    }

    /** A relay written before the RS232 channel was ever enabled opens the line instead of waiting forever. */
    @Test
    public void writeBeforeChannelIsEnabledOpensTheLine() throws Exception {
        cable = new LoopbackCable();
        System.setProperty("nsdk.serialport.RS232", cable.port());
        TransportTestRig.start();
        // A fresh process's manager: no init has run yet.
        UartCommunicateManager manager = new UartCommunicateManager();
        // The write runs on its own daemon thread because it may block until the line opens. If it
        // hung, the daemon flag stops it from keeping the JVM alive.
        Thread relay = new Thread(() -> manager.write("{\"contentType\":\"caspReq\"}"));
        relay.setDaemon(true);
        relay.start();

        // The cable end is connected only after the relay has started. The relay thread must then
        // finish within the 10-second join, which isAlive checks.
        cable.connected();
        relay.join(10000);
        assertFalse(relay.isAlive());
        // This manager was created here, not through the setting tearDown switches off, so it is
        // disabled directly.
        manager.disableChannel();
    }

    /** The SDK's RS232 presenter opens the line at the baud it is given (the device SDK logs the line's settings). */
    @Test
    public void presenterOpensTheLineAtTheGivenBaud() throws Exception {
        cable = new LoopbackCable();
        System.setProperty("nsdk.serialport.RS232", cable.port());
        TransportTestRig.start();
        AtomicReference<String> reason = new AtomicReference<>();
        // Only onConnectResult is recorded, keeping its failure text. Write and read results are
        // ignored.
        UART3PresenterImpl presenter = new UART3PresenterImpl(false, new UART3PresenterImpl.UART3CallBack() {
            @Override
            public void onConnectResult(boolean result, String failure) {
                reason.set(failure);
            }

            @Override
            public void onWriteResult(boolean result) {
            }

            @Override
            public void onReadResult(byte[] readResult) {
            }
        });

        // The baud is given as the string "9600".
        presenter.connect("9600");
        presenter.close();

        assertEquals("", reason.get());
        // The line's opening is confirmed from the NSDK log tag: a message starting with the
        // property name followed by "open at BPS9600/".
        assertTrue(ShadowLog.getLogsForTag("NSDK").stream().anyMatch(log -> log.msg.startsWith("nsdk.serialport.RS232 open at BPS9600/")));
    }
}
