/*
 * Reads the customer OID and the MSS server URL from the client package's device manager service,
 * binding to it on demand. When the service is already bound, getTomsOid and getMssUrl query it on
 * the caller's thread. Otherwise each starts a worker thread that binds, waits up to 10 seconds on
 * a shared latch for TomsServiceConnection to count it down, and then either queries or fails.
 * Both paths read deviceManagerService, which the connection callbacks set and clear. Results come
 * back through OnTomsDeviceListener, with onFailed on a bind timeout, a disconnect or a failed
 * query.
 */
package com.selveto.mss.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.newland.pospp.toms.external.aidl.IDeviceManagerService;
import com.selveto.mss.api.utils.AppUtils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

class TOMSDeviceManager {

    private final String TAG = "TOMSDeviceManager";
    private static TOMSDeviceManager instance;
    /**
     * Holds the service from onServiceConnected until onServiceDisconnected; while it is null, the
     * next request binds first.
     */
    private IDeviceManagerService deviceManagerService;
    /**
     * One latch is shared by the lazy binds pending at once. Connect or disconnect counts it down
     * so the waiting threads wake.
     */
    private CountDownLatch countDownLatch;
    private Context boundContext;
    private ServiceConnection serviceConnection;

    private static final int TYPE_TOMS_OID = 1001;
    private static final int TYPE_MSS_URL = 1002;
    private int type;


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

    private TOMSDeviceManager() {
    }

    /**
     * Calls that find no service share the pending latch, or create a fresh one if none is
     * pending; the connection callbacks release it.
     */
    private synchronized CountDownLatch pendingLatch() {
        // A count of 0 means connect or disconnect has already fired and awaiting it would return
        // at once, so after a connect the next waiting call gets a new latch.
        if (countDownLatch == null || countDownLatch.getCount() == 0) {
            countDownLatch = new CountDownLatch(1);
        }
        return countDownLatch;
    }

    /**
     * 初始化服务
     */
    private void init(Context context) {
        try {
            Intent intent = new Intent();
            intent.setPackage("com.newland.pospp.mtms.client.n900");
            intent.setAction("com.newland.pospp.toms.services.IDeviceManagerService");
            // Any earlier connection is unbound first, with errors only printed, so a repeated
            // init replaces the registered connection rather than adding another.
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
            // The bind result is only logged; a false result shows up as the 10-second wait ending
            // with no service.
            boolean isSuccess = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            Log.d(TAG, "bindService isSuccess = " + isSuccess);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取客户OID
     */
    public void getTomsOid(final Context context, final OnTomsDeviceListener deviceListener) {
        Log.d(TAG, "getTomsOid");
        type = TYPE_TOMS_OID;
        if (deviceManagerService == null) {
            Log.d(TAG, "The deviceManagerService is empty");
            // The latch is taken on the caller's thread before the worker starts, so it is the
            // latch the connect callback counts down even when the bind finishes quickly.
            final CountDownLatch latch = pendingLatch();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    init(context);
                    try {
                        // await returns on countdown or after 10 seconds, whichever comes first;
                        // its result and any interruption are ignored, and deviceManagerService
                        // alone decides the outcome.
                        latch.await(10, TimeUnit.SECONDS);
                    } catch (Exception e) {
                    }
                    // A disconnect also releases the latch but leaves the service null, so that
                    // case and a timeout both end in onFailed.
                    if (deviceManagerService != null) {
                        try {
                            // If getOID throws here, the exception is printed and the
                            // listener gets onFailed.
                            String oid = deviceManagerService.getOID();
                            if (deviceListener != null) {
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
                // With the service already bound the query runs on the caller's thread, so the
                // callback fires before getTomsOid returns.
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
     * 获取M-SS服务器的url
     */
    public void getMssUrl(final Context context, final OnTomsDeviceListener deviceListener) {
        Log.d(TAG, "getMssUrl");
        type = TYPE_MSS_URL;
        // Unlike getTomsOid, this checks that the client package is installed and, if it is not,
        // fails at once without binding.
        if (!AppUtils.isAppInstalled(context, "com.newland.pospp.mtms.client.n900")) {
            deviceListener.onFailed();
            return;
        }


        if (deviceManagerService == null) {
            Log.d(TAG, "The deviceManagerService is empty");
            // A concurrent getTomsOid shares this pending latch, so one connection callback wakes
            // both waiting threads.
            final CountDownLatch latch = pendingLatch();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    init(context);
                    try {
                        latch.await(10, TimeUnit.SECONDS);
                    } catch (Exception e) {
                    }
                    if (deviceManagerService != null) {
                        try {
                            // As with the OID, an exception here leads to the onFailed
                            // callback.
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
                // As in getTomsOid, the bound path answers on the caller's thread before getMssUrl
                // returns.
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

    /**
     * onFailed carries no reason, so a caller cannot tell a missing package, a bind timeout and a
     * failed query apart.
     */
    public interface OnTomsDeviceListener {
        void onSuccess(String result);

        void onFailed();
    }

    /**
     * 设备管理服务连接监听
     */
    private class TomsServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "IDeviceManagerService onServiceConnected");
            // The service is stored before the countdown so that the woken threads see it as
            // non-null.
            deviceManagerService = IDeviceManagerService.Stub.asInterface(service);
            // Every thread waiting on the current latch is woken.
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "IDeviceManagerService onServiceDisconnected");
            // Clearing the service sends the next request back through init and a new latch.
            deviceManagerService = null;
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        }
    }
}
