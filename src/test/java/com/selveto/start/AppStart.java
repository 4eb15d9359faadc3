package com.selveto.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;
import androidx.work.impl.WorkManagerImpl;

import com.blankj.utilcode.util.Utils;

import com.selveto.hiservices.HiServiceEntryPoint;
import com.selveto.hyperterminal.HyperTerminalService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The program's own start path under Robolectric: the manifest's InitializationProvider runs the
 * initializers, as Android does when the process starts. Robolectric, the host, does not create a
 * bound service itself, so the app's bound services are handed to the bind intents the code uses.
 */
public final class AppStart {

    public static final String PACKAGE = "com.selveto.hyperterminal";
    /**
     * The terminal's serial number, which the SDK and HyperTerminal both take as its identifier; a
     * second terminal (another JVM) is given its own through the property terminal.serial.
     */
    public static final String SERIAL = System.getProperty("terminal.serial", "SDK0001");

    private AppStart() {
    }

    public static void start() {
        // Frames run only when a test moves the clock: the home screen's wave animation posts new
        // rings forever, which would keep an automatic idle from ever ending.
        ShadowChoreographer.setPaused(true);
        // Each test is a new start of the app, while the JVM (the process) stays: androidx.startup and
        // WorkManager forget what they initialized, the utility library follows this test's app, and
        // the terminal has a serial number as a POS terminal does.
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        Utils.init(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(Build.class, "SERIAL", SERIAL);
        bindable(new Intent().setClassName(PACKAGE, HyperTerminalService.class.getName()), HyperTerminalService.class);
        Intent entryPoint = new Intent().setClassName(PACKAGE, HiServiceEntryPoint.class.getName());
        bindable(entryPoint, HiServiceEntryPoint.class);
        bindable(new Intent(entryPoint).setAction(HiServiceEntryPoint.class.getName()), HiServiceEntryPoint.class);
        Robolectric.setupContentProvider(InitializationProvider.class);
    }

    /** Lets bindService(intent) reach the service, created as Android creates it for a bind. */
    public static void bindable(Intent intent, Class<? extends Service> serviceClass) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, serviceClass), Robolectric.setupService(serviceClass).onBind(intent));
    }
}
