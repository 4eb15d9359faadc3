package com.selveto.hyperterminal.terminal.terminalinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.selveto.hyperterminal.core.HyperTerminalService;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.deviceinfo.DeviceDynamicInfo;
import com.selveto.hyperterminal.data.deviceinfo.DeviceStaticInfo;
import com.selveto.hyperterminal.transport.TransportTestRig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoUpdateManagerTest {
    private ServiceController<HyperTerminalService> service;

    @After
    public void tearDown() {
        service.destroy();
    }

    /** The initializer starts the foreground service, whose start-up collects the statistics. */
    @Test
    public void serviceStartCollectsDeviceStatistics() {
        TransportTestRig.start();
        Intent started = TransportTestRig.startedService(HyperTerminalService.class);
        // A device's Wi-Fi has scanned nothing yet (the shadow's default is no list at all).
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setScanResults(Collections.emptyList());
        service = Robolectric.buildService(HyperTerminalService.class, started).create();

        String sn = DeviceInfoManager.getDefaultDeviceInfo().getSn();
        TransportTestRig.await("device info rows", () ->
                HyperTerminalDatabase.getInstance().deviceDynamicInfoDao().getDeviceDynamicInfoBySn(sn) != null);
        DeviceStaticInfo staticInfo = HyperTerminalDatabase.getInstance().deviceStaticInfoDao().getDeviceStaticInfoBySn(sn);
        assertNotNull(staticInfo);
        assertEquals(Build.MODEL, staticInfo.model);
        assertEquals(Build.MANUFACTURER, staticInfo.manufacturer);
        DeviceDynamicInfo dynamicInfo = HyperTerminalDatabase.getInstance().deviceDynamicInfoDao().getDeviceDynamicInfoBySn(sn);
        assertEquals(sn, dynamicInfo.powerConsumptionId);
    }
}
