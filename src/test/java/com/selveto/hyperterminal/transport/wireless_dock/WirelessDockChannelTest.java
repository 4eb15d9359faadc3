package com.selveto.hyperterminal.transport.wireless_dock;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.newland.dockservice.DockService;
import com.newland.nsdk.dock.DockManager;
import com.selveto.hyperterminal.transport.LoopbackCable;
import com.selveto.hyperterminal.transport.TransportTestRig;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.wireless_dock.device.WirelessDockPortType;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;
import com.selveto.start.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WirelessDockChannelTest {
    private static final String DOCK_PORT = "dockservice.port." + WirelessDockPortType.RS232.getType();
    private LoopbackCable cable;

    @After
    public void tearDown() throws Exception {
        TransportTestRig.set(TransportSettings.wirelessDockTransportEnable(), "WirelessDockTransportEnable", false);
        System.clearProperty(DOCK_PORT);
        cable.close();
    }

    /** The cash register on the wireless dock's RS232 port sends a framed payment and gets the payment app's framed answer. */
    @Test
    public void framedRequestOverWirelessDockIsAnswered() throws Exception {
        // The dock client is one per JVM: a discovery in an earlier test may have bound it while no
        // dock service was there (Robolectric answers such a bind with no binder). Released first.
        DockManager.getDock(RuntimeEnvironment.getApplication()).release();
        cable = new LoopbackCable();
        System.setProperty(DOCK_PORT, cable.port());
        // The dock service app is installed on this terminal.
        PackageInfo dockService = new PackageInfo();
        dockService.packageName = "com.newland.dockservice";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(dockService);
        AppStart.bindable(new Intent("com.newland.dockcontrol.client.bind").setPackage("com.newland.dockservice"), DockService.class);
        TransportTestRig.start();
        TransportTestRig.set(TransportSettings.wirelessDockTransportEnable(), "WirelessDockTransportEnable", true);

        ExchangeRequest<PaymentParam> request = TransportTestRig.paymentRequest(DeviceIdentifierUtils.getIdentifier());
        TransportTestRig.assertPaid(request, cable.connected().exchange(request.toJSONSting()));
    }
}
