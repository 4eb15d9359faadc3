package com.selveto.hyperterminal.transport.wireless_dock;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.blankj.utilcode.util.Utils;
import com.newland.dockservice.DockService;
import com.newland.nsdk.dock.DockManager;
import com.selveto.hyperterminal.transport.LoopbackCable;
import com.selveto.hyperterminal.transport.TransportTestRig;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.hyperterminal.transport.wireless_dock.device.WirelessDockInterface;
import com.selveto.hyperterminal.transport.wireless_dock.device.WirelessDockManager;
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

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class WirelessDockChannelTest {
    private static final String DOCK_PORT = "dockservice.port." + WirelessDockPortType.RS232.getType();
    private LoopbackCable cable;

    @After
    public void tearDown() throws Exception {
        TransportTestRig.set(TransportSettings.wirelessDockTransportEnable(), "WirelessDockTransportEnable", false);
        System.clearProperty(DOCK_PORT);
        if (cable != null) {
            cable.close();
        }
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

    /** When the dock service cannot be bound, opening and closing a dock port answer false instead of waiting for ever. */
    @Test
    public void dockPortOpenAndCloseFailWhenTheDockCannotStart() throws Exception {
        DockManager.getDock(RuntimeEnvironment.getApplication()).release();
        Utils.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.newland.dockcontrol.client.bind");
        WirelessDockManager manager = new WirelessDockManager();

        for (WirelessDockInterface port : new WirelessDockInterface[]{
                manager.getWirelessDockRS232(WirelessDockPortType.RS232.getType(), "115200,8,N,1"),
                manager.getWirelessDockUSB(WirelessDockPortType.USB1.getType())}) {
            assertFalse(CompletableFuture.supplyAsync(port::open).get(10, TimeUnit.SECONDS));
            assertFalse(CompletableFuture.supplyAsync(port::close).get(10, TimeUnit.SECONDS));
        }
    }
}
