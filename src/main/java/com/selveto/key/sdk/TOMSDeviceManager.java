/*
 * Binds on demand to an external device manager service and reads two values from it, an OID and a
 * transaction URL, which it hands to an OnTomsDeviceListener. If the service is already bound, the
 * value is read and delivered synchronously on the caller's thread. Otherwise a new thread binds,
 * waits up to 10 seconds on a CountDownLatch that the connection callbacks count down, then reads
 * the value or reports onFailed. The binder and the latch are shared across calls, and each bind
 * first unbinds the previous connection.
 */
package com.selveto.key.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.newland.pospp.toms.external.aidl.IDeviceManagerService;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class TOMSDeviceManager {
    private final String TAG = "TOMSDeviceManager";
    private final static int TYPE_TOMS_OID = 1001; // 获取OID
    private final static int TYPE_MSS_URL = 1002; // 获取MSS请求URL
    private static TOMSDeviceManager instance;
    private IDeviceManagerService deviceManagerService;
    private CountDownLatch countDownLatch;
    private Context boundContext;
    private ServiceConnection serviceConnection;
    private int type;

    private TOMSDeviceManager() {

    }

    /**
     * Calls that find no service share the pending latch, or create a fresh one if none is
     * pending; the connection callbacks release it.
     */
    private synchronized CountDownLatch pendingLatch() {
        // A count of zero means the previous wait has ended, so a new latch is made; otherwise
        // callers waiting on an outstanding bind reuse the same latch, and one countDown releases
        // them all.
        if (countDownLatch == null || countDownLatch.getCount() == 0) {
            countDownLatch = new CountDownLatch(1);
        }
        return countDownLatch;
    }

    public static TOMSDeviceManager getInstance() {
        if (instance == null) {
            synchronized (TOMSDeviceManager.class) {
                if (instance == null) {
                    instance = new TOMSDeviceManager();
                }
            }
        }
        return instance;
    }

    /**
     * Never blocks; the binder arrives later through TomsServiceConnection. A bind that throws or
     * returns false is only logged, so the waiting thread times out after 10 seconds and reports
     * onFailed.
     */
    private void init(Context context) {
        try {
            Intent intent = new Intent();
            intent.setPackage("com.newland.pospp.mtms.client.n900");
            intent.setAction("com.newland.pospp.toms.services.IDeviceManagerService");
            // The earlier connection is unbound first, so this manager holds at most one binding;
            // an unbind error is ignored so the new bind still goes ahead.
            if (serviceConnection != null) {
                try {
                    boundContext.unbindService(serviceConnection);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                serviceConnection = null;
            }
            serviceConnection = new TomsServiceConnection();
            boundContext = context;
            boolean isSuccess = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            Log.d(TAG, "bindService isSuccess = " + isSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取OID
     */
    public void getTomsOid(Context context, OnTomsDeviceListener deviceListener) {
        Log.d(TAG, "getTomsOid");
        type = TYPE_TOMS_OID;
        if (deviceManagerService == null) {
            Log.d(TAG, "The deviceManagerService is empty");
            // Taken before the thread starts, so overlapping calls wait on the same latch.
            final CountDownLatch latch = pendingLatch();
            new Thread(new Runnable() {
                public void run() {
                    init(context);
                    try {
                        // The wait is bounded, and its result is ignored; the null check below
                        // decides the outcome after a timeout, an interrupt or a callback.
                        latch.await(10, TimeUnit.SECONDS);
                    } catch (Exception ignored) {
                    }
                    // Also null after a disconnect, because that callback clears the binder and
                    // releases the latch as well.
                    if (deviceManagerService != null) {
                        try {
                            String oid = deviceManagerService.getOID();
                            if (deviceListener != null) {
                                // Called on the background thread, not on the caller's thread.
                                deviceListener.onSuccess(oid);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (deviceListener != null) {
                                deviceListener.onFailed();
                            }
                        }
                    } else {
                        if (deviceListener != null) {
                            deviceListener.onFailed();
                        }
                    }
                }
            }).start();
        } else {
            Log.d(TAG, "The deviceManagerService is not empty");
            try {
                // Synchronous path: the remote call runs on the caller's thread, and the listener
                // is called before this method returns.
                String oid = deviceManagerService.getOID();
                Log.d(TAG, "getTomsOid oid = " + oid);
                if (deviceListener != null) {
                    deviceListener.onSuccess(oid);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (deviceListener != null) {
                    deviceListener.onFailed();
                }
            }
        }
    }

    /**
     * 获取MSS URL
     */
    public void getTransUrl(Context context, OnTomsDeviceListener deviceListener) {
        Log.d(TAG, "getMssUrl");
        type = TYPE_MSS_URL;
        // Unlike getTomsOid, this reports onFailed at once when the service's package is not
        // installed, instead of waiting out the 10-second bind timeout.
        if (!AppUtils.isAppInstalled(context, "com.newland.pospp.mtms.client.n900")) {
            deviceListener.onFailed();
            return;
        }
        if (deviceManagerService == null) {
            Log.d(TAG, "The deviceManagerService is empty");
            final CountDownLatch latch = pendingLatch();
            new Thread(new Runnable() {
                public void run() {
                    init(context);
                    try {
                        latch.await(10, TimeUnit.SECONDS);
                    } catch (Exception ignored) {
                    }
                    if (deviceManagerService != null) {
                        try {
                            String url = deviceManagerService.getMssUrl();
                            if (deviceListener != null) {
                                deviceListener.onSuccess(url);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (deviceListener != null) {
                                deviceListener.onFailed();
                            }
                        }
                    } else {
                        if (deviceListener != null) {
                            deviceListener.onFailed();
                        }
                    }
                }
            }).start();
        } else {
            Log.d(TAG, "The deviceManagerService is not empty");
            try {
                String url = deviceManagerService.getMssUrl();
                Log.d(TAG, "getMssUrl url = " + url);
                if (deviceListener != null) {
                    deviceListener.onSuccess(url);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (deviceListener != null) {
                    deviceListener.onFailed();
                }
            }
        }
    }

    private class TomsServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "IDeviceManagerService onServiceConnected");
            deviceManagerService = IDeviceManagerService.Stub.asInterface(service);
            // countDown on a latch already at zero does nothing, so a later reconnection by the
            // system leaves the latch unchanged.
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "IDeviceManagerService onServiceDisconnected");
            // Releasing the latch here lets a pending call fail at once rather than wait out the
            // timeout.
            deviceManagerService = null;
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        }
    }

    /**
     * onFailed carries no reason, so a timeout, a missing package, a bind failure and a remote
     * error look the same to the caller.
     */
    public interface OnTomsDeviceListener {
        void onSuccess(String result);
        void onFailed();
    }
}
