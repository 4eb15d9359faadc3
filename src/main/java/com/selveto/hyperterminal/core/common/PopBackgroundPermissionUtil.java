package com.selveto.hyperterminal.core.common;

import android.content.Context;
import android.provider.Settings;

/**
 * Whether the app may pop up activities while it runs in the background. Since Android 10 a
 * background app may start activities only while it holds the "display over other apps" grant.
 */
public class PopBackgroundPermissionUtil {

    private static Context context;

    public static void setContext(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static boolean hasPopupBackgroundPermission() {
        return Settings.canDrawOverlays(context);
    }
}
