/*
 * Answers URL and OID queries from StandInSettings. It writes each log-extraction request as a
 * text file under logs/, named package_millis.txt. A start time after the end time gives error -3
 * and a failed write gives error -1. Otherwise onSuccess comes after the file is closed.
 */
package com.newland.pospp.mtms.client.n900;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.newland.pospp.toms.external.aidl.ExtractTerminalLogCallback;
import com.newland.pospp.toms.external.aidl.ExtractTerminalLogConfig;
import com.newland.pospp.toms.external.aidl.IDeviceManagerService;

import java.io.File;
import java.io.FileWriter;

/**
 * Stand-in for the terminal-management app's device manager service (action
 * com.newland.pospp.toms.services.IDeviceManagerService; the app is not available here).
 * Server URLs and the OID come from settings (toms.appStoreUrl, toms.mssUrl, toms.oid) so they
 * point at this machine; a log extraction is written as a file under the data folder's logs/.
 */
public class DeviceManagerService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new IDeviceManagerService.Stub() {
            @Override
            public String getAppStoreUrl() throws RemoteException {
                return StandInSettings.url("toms.appStoreUrl");
            }

            @Override
            public String getOID() throws RemoteException {
                return StandInSettings.oid();
            }

            @Override
            public String getMssUrl() throws RemoteException {
                return StandInSettings.url("toms.mssUrl");
            }

            @Override
            public void extractTerminalLogs(ExtractTerminalLogConfig config, ExtractTerminalLogCallback callback) throws RemoteException {
                if (config.getLogStartTimestamp() > config.getLogEndTimestamp()) {
                    callback.onError(-3, "The log start time is after the end time");
                    return;
                }
                File dir = new File(StandInSettings.dataDir(getApplicationContext()), "logs");
                dir.mkdirs();
                File file = new File(dir, config.getAppPackageName() + "_" + System.currentTimeMillis() + ".txt");
                try (FileWriter writer = new FileWriter(file)) {
                    writer.write("app=" + config.getAppPackageName() + "\n");
                    writer.write("title=" + config.getTitle() + "\n");
                    writer.write("description=" + config.getDescription() + "\n");
                    writer.write("from=" + config.getLogStartTimestamp() + "\n");
                    writer.write("to=" + config.getLogEndTimestamp() + "\n");
                    if (config.isUploadTerminalStateSnapshot()) {
                        writer.write("snapshot=" + Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE
                                + ", free memory " + Runtime.getRuntime().freeMemory() + "\n");
                    }
                } catch (Exception e) {
                    callback.onError(-1, e.getMessage());
                    return;
                }
                callback.onSuccess();
            }
        };
    }
}
