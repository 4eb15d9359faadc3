/*
 * Restarts either a service or a kiosk activity in another package: it schedules a one-shot alarm
 * about 300 ms ahead and then kills the current process. If no AlarmManager is available it
 * returns and the process keeps running.
 */
package com.selveto.hipos.parameter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

public final class RuntimeRestartUtils {

    private static final String CORE_PACKAGE = "com.selveto.hyperterminal";
    private static final String CORE_SERVICE_CLASS = "com.selveto.hyperterminal.core.HyperTerminalService";
    private static final String KIOSK_ACTIVITY_CLASS = "com.selveto.hyperterminal.core.kiosk.KioskActivity";

    private static final long RESTART_DELAY_MILLIS = 300L;

    public enum RestartTarget {
        CORE_SERVICE,
        KIOSK_ACTIVITY
    }

    private RuntimeRestartUtils() {
    }

    public static void restart(Context context, RestartTarget target) {
        // The application context keeps the PendingIntent and the alarm from being tied to the
        // caller's activity.
        Context appContext = context.getApplicationContext();

        AlarmManager alarmManager = (AlarmManager) appContext.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }

        long triggerAtMillis = System.currentTimeMillis() + RESTART_DELAY_MILLIS;
        PendingIntent pendingIntent;

        // Any target other than KIOSK_ACTIVITY falls through to starting the core service.
        switch (target) {
            case KIOSK_ACTIVITY:
                Intent activityIntent = new Intent();
                activityIntent.setClassName(CORE_PACKAGE, KIOSK_ACTIVITY_CLASS);
                activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // Request code 1 keeps this PendingIntent separate from the service one (code 0).
                // FLAG_CANCEL_CURRENT replaces any earlier matching PendingIntent, and
                // FLAG_IMMUTABLE is required on Android 12 and later.
                pendingIntent = PendingIntent.getActivity(
                        appContext,
                        1,
                        activityIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                );
                break;

            case CORE_SERVICE:
            default:
                Intent serviceIntent = new Intent();
                serviceIntent.setClassName(CORE_PACKAGE, CORE_SERVICE_CLASS);
                // From Android O, background service starts are restricted, so a
                // foreground-service PendingIntent is used; the started service must call
                // startForeground soon after it starts.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    pendingIntent = PendingIntent.getForegroundService(
                            appContext,
                            0,
                            serviceIntent,
                            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    );
                } else {
                    pendingIntent = PendingIntent.getService(
                            appContext,
                            0,
                            serviceIntent,
                            PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE
                    );
                }
                break;
        }

        scheduleAlarm(alarmManager, triggerAtMillis, pendingIntent);

        // The alarm has to be scheduled first, because nothing after this kill is expected to run;
        // System.exit is a fallback in case killProcess returns.
        Process.killProcess(Process.myPid());
        System.exit(0);
    }

    private static void scheduleAlarm(AlarmManager alarmManager, long triggerAtMillis, PendingIntent pendingIntent) {
        // RTC_WAKEUP can wake the device. On API 19 and later set is inexact, so the restart may
        // come later than the 300 ms delay.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent);
    }
}
