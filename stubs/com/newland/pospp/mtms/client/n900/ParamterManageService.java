package com.newland.pospp.mtms.client.n900;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;

import com.newland.pospp.toms.paramter.aidl.IParamterEventListener;
import com.newland.pospp.toms.paramter.aidl.IParamterManageService;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the terminal-management app's parameter service (action
 * com.newland.pospp.toms.services.IParamterManageService; the app is not available here).
 * It hands out PACKAGE.zip from the parameter folder (setting toms.parameterDir), writes the
 * results apps report to parameter-results.log, and keeps each app's last event listener: started
 * with ACTION_PUSH_PARAMETER and the extra "packageName", it pushes that app's current file to it,
 * as the management app does when its server sends a new parameter file. It answers on a thread of its
 * own, as a call from the management app's process reaches the app on a binder thread, never on the
 * app's main thread.
 */
public class ParamterManageService extends Service {
    public static final String ACTION_PUSH_PARAMETER = "com.newland.pospp.toms.action.PUSH_PARAMETER";
    /** The error code apps read as "no parameter file configured". */
    private static final int ERROR_NOT_CONFIGURED = 3001;
    private static final String TAG = "ParamterManageService";

    private static final Map<String, IParamterEventListener> LISTENERS = new ConcurrentHashMap<>();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_PUSH_PARAMETER.equals(intent.getAction())) {
            String packageName = intent.getStringExtra("packageName");
            IParamterEventListener listener = packageName == null ? null : LISTENERS.get(packageName);
            File file = parameterFile(packageName);
            if (listener != null && file.exists()) {
                try {
                    ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                    answer(() -> listener.onSuccess(fd));
                } catch (Exception e) {
                    Log.e(TAG, "push to " + packageName + " failed", e);
                    LISTENERS.remove(packageName);
                }
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new IParamterManageService.Stub() {
            @Override
            public void getParamterFile(String packageName, IParamterEventListener listener) throws RemoteException {
                LISTENERS.put(packageName, listener);
                File file = parameterFile(packageName);
                answer(() -> {
                    if (!file.exists()) {
                        listener.onError(ERROR_NOT_CONFIGURED, "No parameter file configured for " + packageName);
                        return;
                    }
                    ParcelFileDescriptor fd;
                    try {
                        fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                    } catch (Exception e) {
                        listener.onError(-1, e.getMessage());
                        return;
                    }
                    listener.onSuccess(fd);
                });
            }

            @Override
            public void setParamterUpdateResult(String packageName, boolean isOk) throws RemoteException {
                setParameterUpdateResult(packageName, isOk, "");
            }

            @Override
            public void setParameterUpdateResult(String packageName, boolean isOk, String updateResultDesc) throws RemoteException {
                try {
                    StandInSettings.appendLine(getApplicationContext(), "parameter-results.log",
                            System.currentTimeMillis() + "\t" + packageName + "\t" + isOk + "\t" + updateResultDesc);
                } catch (Exception e) {
                    Log.e(TAG, "result not written", e);
                }
            }
        };
    }

    private interface Answer {
        void run() throws RemoteException;
    }

    /**
     * Runs the answer on a thread of its own and waits for it, as a call between processes does.
     */
    private static void answer(Answer answer) throws RemoteException {
        RemoteException[] failure = new RemoteException[1];
        Thread thread = new Thread(() -> {
            try {
                answer.run();
            } catch (RemoteException e) {
                failure[0] = e;
            }
        }, "ParamterManageService-binder");
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    private File parameterFile(String packageName) {
        return new File(StandInSettings.parameterDir(getApplicationContext()), packageName + ".zip");
    }
}
