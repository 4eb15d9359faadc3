package com.selveto.hyperterminal.transport.usb;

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
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class UsbChannelTest {
    private LoopbackCable cable;

    @After
    public void tearDown() throws Exception {
        TransportTestRig.set(TransportSettings.usbTransportEnable(), "UsbTransportEnable", false);
        System.clearProperty("nsdk.serialport.USB");
        cable.close();
    }

    /**
     * On a Newland terminal the USB serial line is the device SDK's USB port; the cash register at
     * its other end sends a framed payment and gets the payment app's framed answer.
     */
    @Test
    public void framedRequestOverUsbIsAnswered() throws Exception {
        ShadowBuild.setManufacturer("Newland");
        cable = new LoopbackCable();
        System.setProperty("nsdk.serialport.USB", cable.port());
        TransportTestRig.start();
        TransportTestRig.set(TransportSettings.usbTransportEnable(), "UsbTransportEnable", true);

        ExchangeRequest<PaymentParam> request = TransportTestRig.paymentRequest(DeviceIdentifierUtils.getIdentifier());
        TransportTestRig.assertPaid(request, cable.connected().exchange(request.toJSONSting()));
    }
}
