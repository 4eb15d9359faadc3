/*
 * Keeps the process-wide application Context for the SDK. init stores it when given one, and
 * getContext falls back to reading the current Application through ActivityThread reflection,
 * caching whatever it finds.
 */
package com.newland.toms.client.api;

import android.content.Context;

class SdkContextHolder {
    /**
     * Marked volatile so that a value set on one thread is seen by the others.
     */
    private static volatile Context applicationContext;

    public static void init(Context context) {
        if (context != null) {
            // Storing the application context rather than the one passed in avoids holding on to
            // an Activity.
            applicationContext = context.getApplicationContext();
        }
    }

    /**
     * Returns only what init or an earlier getContext stored, with no reflection fallback.
     */
    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static Context getContext() {
        if (applicationContext == null) {
            // If reflection also fails, the field stays null and the lookup is tried again on the
            // next call.
            applicationContext = getApplicationByReflect();
        }
        return applicationContext;
    }

    private static Context getApplicationByReflect() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object thread = activityThread.getMethod("currentActivityThread").invoke(null);
            Object app = activityThread.getMethod("getApplication").invoke(thread);
            return (Context) app;
        } catch (Exception ignored) {
        }
        return null;
    }


}
