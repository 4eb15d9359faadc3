package com.newland.pospp.mtms.client.n900;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.newland.pospp.toms.update.aidl.IAddUpdateNotificationCallback;
import com.newland.pospp.toms.update.aidl.IUpdateCallback;
import com.newland.pospp.toms.update.aidl.IUpdateNotificationTOMSService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the terminal-management app's update notification service (action
 * com.newland.pospp.toms.services.IUpdateNotificationTOMSService; the app is not available here).
 * The apps asking to be told of updates are kept in update-notifications.txt; an update of an app
 * is the file PACKAGE.apk in the update folder (setting toms.updateDir): doUpdate records it in
 * updates.log, marks it installed (PACKAGE.apk.installed) and starts the app when asked to.
 */
public class UpdateNotificationService extends Service {
    /** The error code doUpdate reports when no update is waiting. */
    private static final int ERROR_NO_UPDATE = 3;
    private static final String TAG = "UpdateNotification";

    @Override
    public IBinder onBind(Intent intent) {
        return new IUpdateNotificationTOMSService.Stub() {
            @Override
            public void addUpdateNotification(String packageName, IAddUpdateNotificationCallback callback) throws RemoteException {
                boolean result;
                try {
                    List<String> apps = readApps();
                    if (!apps.contains(packageName)) {
                        apps.add(packageName);
                    }
                    writeApps(apps);
                    result = true;
                } catch (Exception e) {
                    Log.e(TAG, "add failed", e);
                    result = false;
                }
                callback.onResult(result);
            }

            @Override
            public void removeUpdateNotification(String packageName) throws RemoteException {
                try {
                    List<String> apps = readApps();
                    apps.remove(packageName);
                    writeApps(apps);
                } catch (Exception e) {
                    Log.e(TAG, "remove failed", e);
                }
            }

            @Override
            public void doUpdate(String packageName, boolean runWhenUpdated, IUpdateCallback callback) throws RemoteException {
                File update = new File(StandInSettings.updateDir(getApplicationContext()), packageName + ".apk");
                if (!update.exists()) {
                    callback.onError(ERROR_NO_UPDATE);
                    return;
                }
                try {
                    StandInSettings.appendLine(getApplicationContext(), "updates.log",
                            System.currentTimeMillis() + "\t" + packageName + "\t" + update.length());
                    if (!update.renameTo(new File(update.getPath() + ".installed"))) {
                        callback.onError(-1);
                        return;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "update failed", e);
                    callback.onError(-1);
                    return;
                }
                if (runWhenUpdated) {
                    Intent launch = getPackageManager().getLaunchIntentForPackage(packageName);
                    if (launch != null) {
                        startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    }
                }
                callback.onUpdated();
            }
        };
    }

    private File appsFile() {
        return new File(StandInSettings.dataDir(getApplicationContext()), "update-notifications.txt");
    }

    private synchronized List<String> readApps() throws Exception {
        File file = appsFile();
        return file.exists() ? new ArrayList<>(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) : new ArrayList<>();
    }

    private synchronized void writeApps(List<String> apps) throws Exception {
        Files.write(appsFile().toPath(), apps, StandardCharsets.UTF_8);
    }
}
