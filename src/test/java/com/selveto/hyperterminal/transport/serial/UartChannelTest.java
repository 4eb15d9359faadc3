package com.selveto.hyperterminal.transport.serial;

import com.selveto.hyperterminal.transport.LoopbackCable;
import com.selveto.hyperterminal.transport.TransportTestRig;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
