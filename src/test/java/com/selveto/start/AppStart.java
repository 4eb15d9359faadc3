package com.selveto.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import androidx.startup.InitializationProvider;

import com.selveto.hiservices.HiServiceEntryPoint;
import com.selveto.hyperterminal.HyperTerminalService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * The program's own start path under Robolectric: the manifest's InitializationProvider runs the
 * initializers, as Android does when the process starts. Robolectric, the host, does not create a
 * bound service itself, so the app's bound services are handed to the bind intents the code uses.
 */
public final class AppStart {

    public static final String PACKAGE = "com.selveto.hyperterminal";

    private AppStart() {
    }

    public static void start() {
        // Frames run only when a test moves the clock: the home screen's wave animation posts new
        // rings forever, which would keep an automatic idle from ever ending.
        ShadowChoreographer.setPaused(true);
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
