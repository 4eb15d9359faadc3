package com.selveto.hyperterminal.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.selveto.hiservices.services.register.HiServiceRegisterInfo;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.channel.TerminalChannel;
import com.selveto.hyperterminal.data.service.DiscoverServiceInfo;
import com.selveto.hyperterminal.services.remote.DiscoverHandshakeHandler;
import com.selveto.hyperterminal.services.remote.bean.DiscoverHandshakeBean;
import com.selveto.start.AppStart;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * Test support for the HyperTerminal screens: finding views by their text, tapping them, and
 * letting the main looper and the app's worker threads run until a screen shows what is awaited.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * The program's start (AppStart). The utility library keeps the Application of its first
     * caller; each test has its own, so it is handed the current one first.
     */
    public static void startApp() {
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        AppStart.start();
    }

    /** The terminal is on a Wi-Fi LAN, with its LAN transport on. */
    public static void onWifiLan() {
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkCapabilities wifi = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        com.selveto.hyperterminal.transport.common.TransportSettings.lanTransportEnable().set(true);
    }

    /**
     * Puts back what the tests set that decides how the program starts and what its home screen
     * shows (the stores outlive a test in the shared JVM): first launch, usage and kiosk mode,
     * display mode, remembered target.
     */
    public static void forgetSetup() {
        com.selveto.nexo.base.utils.ParamsUtils.remove("IS_FIRST_LAUNCH");
        com.selveto.nexo.base.utils.ParamsUtils.remove("REMEMBER_MODE");
        com.selveto.nexo.base.utils.ParamsUtils.remove("TARGET_DEVICE");
        for (String key : new String[]{"UsageMode", "KioskMode", "DisplayMode"}) {
            com.selveto.hipos.parameter.data.DatabaseManager.getInstance().settingDao().deleteByKey(key);
        }
    }

    /** Runs the main looper (moving the clock in small steps) until the condition holds, 30 s at most. */
    public static void waitFor(String what, BooleanSupplier condition) {
        waitFor(what, 20, condition);
    }

    /** As above, the clock moving stepMillis a step. */
    public static void waitFor(String what, long stepMillis, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            ShadowLooper.idleMainLooper(stepMillis, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        fail("Timed out waiting for " + what);
    }

    /** Moves the main looper's clock, running what falls due (frames included). */
    public static void advance(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    public static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The first visible TextView showing exactly this text, or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first visible EditText under the view, or null. */
    public static EditText findEdit(View root) {
        if (root instanceof EditText && root.getVisibility() == View.VISIBLE) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = findEdit(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static boolean shows(Activity activity, String text) {
        return findText(root(activity), text) != null;
    }

    /** Taps the view showing the text, or the nearest of its parents that listens for taps. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        assertNotNull("no view shows \"" + text + "\"", view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        settle();
    }

    /**
     * Runs what is due and one frame: the Choreographer is paused (AppStart), so a layout pass
     * holds back posted work until the clock moves.
     */
    public static void settle() {
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    public static void clickText(Activity activity, String text) {
        clickText(root(activity), text);
    }

    public static void click(View view) {
        view.performClick();
        settle();
    }

    /** Whether a service of this class was started since the last look (earlier starts are passed over). */
    public static boolean serviceStarted(Class<?> serviceClass) {
        android.content.Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent() != null && serviceClass.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** The next activity started from the application (its activities included) of this class, or null. */
    public static android.content.Intent startedActivity(Class<?> activityClass) {
        android.content.Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && activityClass.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /**
     * Another terminal's discovery handshake arrives over the LAN, as the discovery server hands it
     * on: the terminal, its channel and its services are recorded.
     */
    public static void discoverTerminal(String sn, String model, String address, String... serviceTypes) {
        DiscoverHandshakeBean bean = new DiscoverHandshakeBean();
        bean.sn = sn;
        bean.model = model;
        bean.address = address;
        bean.parameter = "http";
        bean.time = String.valueOf(System.currentTimeMillis());
        bean.services = new java.util.ArrayList<>();
        for (String type : serviceTypes) {
            DiscoverServiceInfo service = new DiscoverServiceInfo();
            service.sn = sn;
            service.serviceType = type;
            service.serviceTypeName = type;
            service.serviceName = type + " service";
            // A HyperTerminal offers its own display service under the id "Newland".
            service.serviceId = "Display".equals(type) ? "Newland" : "Test" + type;
            service.packageName = "com.example.terminal";
            bean.services.add(service);
        }
        bean.signature = bean.calcSignature();
        new DiscoverHandshakeHandler().doHandle(bean, TerminalChannel.CHANNEL_LAN);
        waitFor("terminal " + sn + " recorded", () -> HyperTerminalDatabase.getInstance().terminalServiceDao()
                .getAllTerminalServiceBySn(sn).size() == serviceTypes.length
                && HyperTerminalDatabase.getInstance().discoveredTerminalDao().getDiscoveredTerminalBySn(sn) != null);
    }

    /**
     * A service app on this terminal registers its HiServices, with the broadcast the HiServices
     * SDK sends (HiServiceSDKManager.registerServices), and HyperTerminal records them.
     */
    public static void registerLocalServiceApp(String packageName, String serviceId, String... serviceTypes) {
        HiServiceRegisterInfo info = new HiServiceRegisterInfo();
        info.serviceId = serviceId;
        info.serviceName = serviceId;
        info.protocolVersion = "1.0.01";
        info.serviceMethodList = new java.util.ArrayList<>();
        for (String type : serviceTypes) {
            info.serviceMethodList.add(new HiServiceRegisterInfo.ServiceInfo(type, type, null));
        }
        android.content.Intent intent = new android.content.Intent("com.selveto.hyperterminal.ACTION_SERVICE_REGISTER")
                .putParcelableArrayListExtra("HISERVICE_REGISTER_INFO", new java.util.ArrayList<>(java.util.List.of(info)))
                .putExtra("SERVICE_PKG", packageName);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        String sn = com.selveto.nexo.base.utils.DeviceIdentifierUtils.getIdentifier();
        waitFor("services of " + packageName + " recorded", () -> HyperTerminalDatabase.getInstance().terminalServiceDao()
                .getAllTerminalServiceBySn(sn).stream().filter(service -> packageName.equals(service.packageName)).count()
                == serviceTypes.length);
    }

    public static Fragment fragmentIn(FragmentActivity activity, int containerId) {
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }
}
