package com.selveto.hyperterminal.services.local;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;

import com.selveto.hiservices.HiServiceEntryPoint;
import com.selveto.hiservices.HiseviceBaseConstant;
import com.selveto.hiservices.services.register.HiServiceRegisterInfo;
import com.selveto.hyperterminal.core.controller.HiServiceConnectionManager;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.remember.RememberService;
import com.selveto.hyperterminal.data.service.TerminalServiceDao;
import com.selveto.hyperterminal.services.ServiceDiscoverInitializer;
import com.selveto.hyperterminal.transport.common.TransportSettings;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.start.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Local service apps register with HyperTerminal: the payment app of this package at start (the
 * HiServices SDK's register broadcast), another one when it is installed (HiServiceInstallReceiver
 * asks the service apps to register, LocalServiceRegisterReceiver stores what it serves and
 * HiServiceConnectionManager binds it) and until it is removed.
 */
@RunWith(RobolectricTestRunner.class)
public class LocalServiceRegistrationTest {

    private static final String LOYALTY_APP = "com.example.loyalty";

    @Test
    public void serviceAppsRegisterUntilTheyAreRemoved() {
        AppStart.start();
        Application app = RuntimeEnvironment.getApplication();
        // The initializers run once per process while each test gets a fresh Android environment: the
        // receiver and the database observer the start path registers are registered again on this one.
        new ServiceDiscoverInitializer().create(app);
        HiServiceConnectionManager.getInstance().init(app);
        TerminalServiceDao services = HyperTerminalDatabase.getInstance().terminalServiceDao();
        String sn = DeviceIdentifierUtils.getIdentifier();
        await(() -> services.getAccurateService(sn, "Purchase", "PaymentApp") != null);

        PackageInfo loyaltyApp = new PackageInfo();
        loyaltyApp.packageName = LOYALTY_APP;
        shadowOf(app.getPackageManager()).installPackage(loyaltyApp);
        AppStart.bindable(new Intent().setClassName(LOYALTY_APP, HiServiceEntryPoint.class.getName()), HiServiceEntryPoint.class);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + LOYALTY_APP)));
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(intent -> HiseviceBaseConstant.ACTION_SERVICE_DISCOVER.equals(intent.getAction())));

        // The loyalty app answers the discovery with what it serves, as the HiServices SDK does.
        HiServiceRegisterInfo points = new HiServiceRegisterInfo();
        points.serviceId = "Loyalty";
        points.serviceName = "Loyalty points";
        points.serviceMethodList = new ArrayList<>(Collections.singletonList(new HiServiceRegisterInfo.ServiceInfo("Points", "Points", null)));
        points.sn = sn;
        points.protocolVersion = "1.0.01";
        app.sendBroadcast(new Intent(HiseviceBaseConstant.ACTION_SERVICE_REGISTER)
                .putParcelableArrayListExtra(HiseviceBaseConstant.HISERVICE_REGISTER_INFO, new ArrayList<>(Collections.singletonList(points)))
                .putExtra(HiseviceBaseConstant.SERVICE_PKG, LOYALTY_APP)
                .putExtra("SERVICE_SN", sn));
        await(() -> services.getAccurateService(sn, "Points", "Loyalty") != null);
        await(() -> HiServiceConnectionManager.getInstance().isServiceConnected(LOYALTY_APP));

        // The user had pass-through remembered for the loyalty app.
        RememberService passThrough = new RememberService();
        passThrough.serviceType = "PassThrough";
        passThrough.sn = sn;
        passThrough.packageName = LOYALTY_APP;
        passThrough.serviceId = "Loyalty";
        HyperTerminalDatabase.getInstance().rememberServiceDao().insert(passThrough);
        TransportSettings.passThroughEnable().set(true);
        await(() -> TransportSettings.passThroughEnable().get());

        shadowOf(app.getPackageManager()).removePackage(LOYALTY_APP);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + LOYALTY_APP))
                .putExtra(Intent.EXTRA_REPLACING, false));
        await(() -> services.getAccurateService(sn, "Points", "Loyalty") == null);
        assertTrue(!HiServiceConnectionManager.getInstance().isServiceConnected(LOYALTY_APP));
        // Its remembered choices go with it, and pass-through is off.
        await(() -> !TransportSettings.passThroughEnable().get());
        assertTrue(HyperTerminalDatabase.getInstance().rememberServiceDao().getAllRememberService().stream()
                .noneMatch(remembered -> LOYALTY_APP.equals(remembered.packageName)));
    }

    /** Runs the main looper until the condition holds. */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
