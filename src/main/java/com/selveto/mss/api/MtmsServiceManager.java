/*
 * Forwards statistical data to a remote service bound in the TOMS package and reports the outcome
 * through IStatisticsListener. When a service binder is already held, sendStatisticalData calls it
 * directly on the caller's thread. Otherwise a worker thread binds, waits on a CountDownLatch that
 * onServiceConnected releases, and then sends or fails. Both paths map results the same way:
 * remote onSuccess to onSuccess, remote onError to code 9999 with the remote text, a thrown call
 * to 1019, and no binder after the wait to 1020.
 */
package com.selveto.mss.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.newland.pospp.mtms.client.kernel.service.aidl.IMtmsService;
import com.newland.pospp.mtms.client.kernel.service.aidl.IStatisticalDataListener;
import com.newland.pospp.mtms.client.kernel.service.aidl.StatisticalData;
import com.selveto.mss.api.listener.IStatisticsListener;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class MtmsServiceManager {
    private static final String TAG = "MtmsServiceManager";
    private static MtmsServiceManager instance;

    /**
     * Set by onServiceConnected and cleared by onServiceDisconnected; null means the next send
     * must bind first.
     */
    private IMtmsService mtmsService;
    /**
     * Latch for the bind that is currently pending; it is replaced by a new one once the previous
     * latch has reached zero.
     */
    private CountDownLatch countDown;

    public static MtmsServiceManager getInstance() {
        if(instance == null) {
            synchronized (MtmsServiceManager.class) {
                if(instance == null){
                    instance = new MtmsServiceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Binds with an intent limited to the TOMS package and BIND_AUTO_CREATE. Every send that finds
     * no binder calls this again, and the binder arrives later through the connection field.
     */
    private void init(Context context) {
        Log.d(TAG, "MtmsServiceManager init");
        Intent intent = new Intent();
        intent.setAction("native_99bill_mtms_client_service");
        intent.setPackage(Constant.PACKAGE_NAME_TOMS);
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }


    public void sendStatisticalData(Context context, String packageName, List<StatisticalData> dataList, boolean isInstantUpload, final IStatisticsListener statisticsListener) {
        Log.d(TAG, "MtmsServiceManager sendStatisticalData packageName = " + packageName);
        if (mtmsService == null) {
            Log.d(TAG, "mtmsService = null");
            // A send that finds no service shares the pending latch, or creates a fresh one if
            // none is pending; onServiceConnected releases it.
            final CountDownLatch latch;
            synchronized (this) {
                if (countDown == null || countDown.getCount() == 0) {
                    countDown = new CountDownLatch(1);
                }
                latch = countDown;
            }
            new Thread(() -> {
                init(context);
                try {
                    // Waits at most ten seconds; after a timeout or an interrupt, control falls
                    // through to the null check below, which then reports 1020.
                    latch.await(10, TimeUnit.SECONDS);
                } catch (Exception e) {
                    Log.d(TAG, "sendStatisticalData exception: " + e.getMessage());
                }
                if (mtmsService != null) {
                    try {
                        // Remote results arrive later through the stub's onSuccess or onError, not
                        // as a return value; the return below only ends this thread once the call
                        // has been handed off.
                        mtmsService.sendStatisticalDataWithListener(packageName, dataList, isInstantUpload, new IStatisticalDataListener.Stub() {
                            @Override
                            public void onSuccess() throws RemoteException {
                                if (statisticsListener != null) {
                                    statisticsListener.onSuccess();
                                }
                            }

                            @Override
                            public void onError(String s) throws RemoteException {
                                if (statisticsListener != null) {
                                    statisticsListener.onFailed(MSSReason.MSS_9999.getCode(), s);
                                }
                            }
                        });
                        return;
                    } catch (Exception e) {
                        Log.d(TAG, "sendStatisticalData exception: " + e.getMessage());
                        if (statisticsListener != null) {
                            // An UnsupportedOperationException keeps its own message in the 1019
                            // failure; any other exception gets the fixed 1019 message.
                            if (e instanceof UnsupportedOperationException) {
                                statisticsListener.onFailed(MSSReason.MSS_1019.getCode(), e.getMessage());
                            } else {
                                statisticsListener.onFailed(MSSReason.MSS_1019.getCode(), MSSReason.MSS_1019.getMessage());
                            }
                        }
                    }
                } else {
                    if (statisticsListener != null) {
                        statisticsListener.onFailed(MSSReason.MSS_1020.getCode(), MSSReason.MSS_1020.getMessage());
                    }
                }
            }).start();
        } else {
            try {
                mtmsService.sendStatisticalDataWithListener(packageName, dataList, isInstantUpload, new IStatisticalDataListener.Stub() {
                    @Override
                    public void onSuccess() throws RemoteException {
                        if (statisticsListener != null) {
                            statisticsListener.onSuccess();
                        }
                    }

                    @Override
                    public void onError(String s) throws RemoteException {
                        if (statisticsListener != null) {
                            statisticsListener.onFailed(MSSReason.MSS_9999.getCode(), s);
                        }
                    }
                });
                return;
            } catch (Exception e) {
                Log.d(TAG, "sendStatisticalData exception: " + e.getMessage());
                if (statisticsListener != null) {
                    if (e instanceof UnsupportedOperationException) {
                        statisticsListener.onFailed(MSSReason.MSS_1019.getCode(), e.getMessage());
                    } else {
                        statisticsListener.onFailed(MSSReason.MSS_1019.getCode(), MSSReason.MSS_1019.getMessage());
                    }
                }
            }
        }
    }

    /**
     * Shared by every bind. onServiceConnected counts down whichever latch is current, which
     * releases every send waiting on that latch.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mtmsService = IMtmsService.Stub.asInterface(service);
            Log.i(TAG, "MtmsServiceManager onServiceConnected " + name);
            if (countDown != null) {
                countDown.countDown();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "MtmsServiceManager onServiceDisconnected");
            // Dropping the binder makes the next send take the bind-and-wait path again.
            mtmsService = null;
        }
    };
}
