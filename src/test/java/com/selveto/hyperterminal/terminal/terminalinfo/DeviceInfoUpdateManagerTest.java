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
import com.selveto.hyperterminal.terminal.terminalinfo.strategy.NativePriorityDeviceInfoStrategy;
import com.selveto.hyperterminal.transport.TransportTestRig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoUpdateManagerTest {
    private ServiceController<HyperTerminalService> service;

    @After
    public void tearDown() {
        service.destroy();
        ShadowBuild.reset();
        newProcessDeviceInfo();
    }

    /** The initializer starts the foreground service, whose start-up collects the statistics. */
    @Test
    public void serviceStartCollectsDeviceStatistics() {
        TransportTestRig.start();
        Intent started = TransportTestRig.startedService(HyperTerminalService.class);
        // A device's Wi-Fi has scanned nothing yet (the shadow's default is no list at all).
        shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
                .setScanResults(Collections.emptyList());
        // The rows an earlier start in this JVM wrote.
        HyperTerminalDatabase.getInstance().deviceStaticInfoDao().deleteAll();
        HyperTerminalDatabase.getInstance().deviceDynamicInfoDao().deleteAll();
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

    /** On a Newland terminal the values the machine lacks come from the firmware's statistics service. */
    @Test
    public void serviceStartOnNewlandTerminalWritesBothInfoRows() {
        ShadowBuild.setManufacturer("Newland");
        newProcessDeviceInfo();
        serviceStartCollectsDeviceStatistics();
    }

    /** As a new process of the app on this terminal finds them: the device-info source and its update manager unmade. */
    private static void newProcessDeviceInfo() {
        ReflectionHelpers.setStaticField(DeviceInfoManager.class, "DEFAULT_DEVICE_INFO", new NativePriorityDeviceInfoStrategy());
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(DeviceInfoManager.class.getClassLoader(),
                DeviceInfoUpdateManager.class.getName() + "$Holder"), "INSTANCE", null);
    }
}
