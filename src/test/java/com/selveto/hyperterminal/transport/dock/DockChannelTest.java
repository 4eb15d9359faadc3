/*
 * Runs the dock's RS232 transport end to end. A LoopbackCable supplies a port, and its name goes
 * into the nsdk.serialport.DOCK_RS232 system property before the rig starts and
 * DockTransportEnable is switched on. The cable's far end then exchanges a payment request for the
 * terminal's answer, which assertPaid checks against the request. tearDown undoes the setting, the
 * property and the cable in that order.
 */
package com.selveto.hyperterminal.transport.dock;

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
public class DockChannelTest {
    private LoopbackCable cable;

    @After
    public void tearDown() throws Exception {
        TransportTestRig.set(TransportSettings.dockTransportEnable(), "DockTransportEnable", false);
        System.clearProperty("nsdk.serialport.DOCK_RS232");
        cable.close();
    }

    /** The cash register on the dock's RS232 port sends a framed payment and gets the payment app's framed answer. */
    @Test
    public void framedRequestOverDockIsAnswered() throws Exception {
        cable = new LoopbackCable();
        // The property is set before the rig starts and before the dock setting is enabled, so the
        // port the dock channel opens is the cable's.
        System.setProperty("nsdk.serialport.DOCK_RS232", cable.port());
        TransportTestRig.start();
        TransportTestRig.set(TransportSettings.dockTransportEnable(), "DockTransportEnable", true);

        ExchangeRequest<PaymentParam> request = TransportTestRig.paymentRequest(DeviceIdentifierUtils.getIdentifier());
        // connected() yields the cash-register end of the cable, and exchange sends the request
        // JSON and returns the reply.
        TransportTestRig.assertPaid(request, cable.connected().exchange(request.toJSONSting()));
    }
}
