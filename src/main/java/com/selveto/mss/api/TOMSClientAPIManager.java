/*
 * Binds the client package's authorization service once and hands out its authorization codes as
 * tokens. connectTokenService either reports an existing connection at once or queues the listener
 * and starts a single bind. TomsServiceConnection then stores the service and releases every
 * queued listener, while a failed bind fails them all. getToken needs a completed connect first,
 * because it reads the stored service on a background thread and reports MSS_1011 when there is
 * none. pendingListeners also serves as the lock for isConnect, isBinding and the queue.
 */
package com.selveto.mss.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.services.INewlandAuthorizedService;
import com.newland.pospp.openapi.services.INewlandAuthorizedServiceListener;
import com.selveto.mss.api.listener.IGetTokenListener;
import com.selveto.mss.api.listener.IServiceConnectListener;

class TOMSClientAPIManager {

    private static final String TAG = "TOMSClientAPIManager";
    /**
     * Null until onServiceConnected runs and again after a disconnect; getToken reads it from its
     * own thread.
     */
    private INewlandAuthorizedService authorizedService;
    private static TOMSClientAPIManager instance;
    private static boolean isConnect = false;
    private final List<IServiceConnectListener> pendingListeners = new ArrayList<>();
    private ServiceConnection serviceConnection;
    private Context bindContext;
    /**
     * True from the start of a bind until it connects or fails, so that later callers only join
     * the queue.
     */
    private boolean isBinding = false;

    public static TOMSClientAPIManager getInstance() {
        if (instance == null) {
            synchronized (TOMSClientAPIManager.class) {
                if (instance == null) {
                    instance = new TOMSClientAPIManager();
                }
            }
        }
        return instance;
    }

    /**
     * 绑定token服务
     */
    public void connectTokenService(Context context, IServiceConnectListener serviceConnectListener) {
        // Callers that arrive while a bind is pending are queued, and each is notified once
        // onServiceConnected runs.
        try {
            synchronized (pendingListeners) {
                // A live connection is answered straight away, while the lock is still held, and
                // nothing is queued.
                if (isConnect) {
                    serviceConnectListener.onConnected();
                    return;
                }
                pendingListeners.add(serviceConnectListener);
                // Only the first caller goes on to bind: three calls during one pending bind leave
                // three queued listeners and a single bindService call.
                if (isBinding) {
                    return;
                }
                isBinding = true;
            }
            // A connection object from an earlier bind, for example one kept after a disconnect,
            // is unbound before the new bind; unbind errors are only printed.
            if (serviceConnection != null) {
                try {
                    bindContext.unbindService(serviceConnection);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                serviceConnection = null;
            }
            Intent intent = new Intent();
            intent.setPackage("com.newland.pospp.mtms.client.n900");
            intent.setAction("com.newland.pospp.openapi.services.INewlandAuthorizedService");
            // A false result, like an exception, ends the pending bind, and every queued listener
            // receives onFailed.
            serviceConnection = new TomsServiceConnection();
            bindContext = context;
            // BIND_AUTO_CREATE lets the system create the service if it is not already running.
            boolean isSuccess = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            Log.d(TAG, "bindService isSuccess = " + isSuccess);
            if (!isSuccess) {
                throw new IllegalStateException("bindService returned false");
            }
        } catch (Exception e) {
            e.printStackTrace();
            List<IServiceConnectListener> listeners;
            // The queue is copied and cleared under the lock and the listeners run outside it, so
            // a listener that calls connectTokenService again starts a fresh bind.
            synchronized (pendingListeners) {
                listeners = new ArrayList<>(pendingListeners);
                pendingListeners.clear();
                isBinding = false;
            }
            for (IServiceConnectListener listener : listeners) {
                if (listener != null) {
                    listener.onFailed(MSSReason.MSS_1011.getMessage());
                }
            }
        }
    }

    /**
     * 获取token
     */
    public void getToken(final IGetTokenListener listener) {
        // Each call gets its own thread so the binder call does not block the caller; the listener
        // may be called from this thread or from a binder thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (authorizedService == null) {
                    if (listener != null) {
                        listener.onError(MSSReason.MSS_1011.getCode(), MSSReason.MSS_1011.getMessage());
                    }
                    return;
                }
                try {
                    // The authorization code from the service is passed on as the token; a throw
                    // from this call reports MSS_1012.
                    authorizedService.getAuthorizationCode(new INewlandAuthorizedServiceListener.Stub() {
                        @Override
                        public void onSuccess(String authorizationCode) throws RemoteException {
                            if (listener != null) {
                                listener.onSuccess(authorizationCode);
                            }
                        }

                        @Override
                        public void onError(NewlandError errors) throws RemoteException {
                            if (listener != null) {
                                listener.onError(errors.getCode(), errors.getMessage());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError(MSSReason.MSS_1012.getCode(), MSSReason.MSS_1012.getMessage());
                    }
                }
            }
        }).start();
    }

    /**
     * token服务连接监听
     */
    private class TomsServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "INewlandAuthorizedService onServiceConnected");
            // The service is stored before the flags change and the queue is released, so the
            // listeners called below can call getToken at once.
            authorizedService = INewlandAuthorizedService.Stub.asInterface(service);
            List<IServiceConnectListener> listeners;
            synchronized (pendingListeners) {
                isConnect = true;
                isBinding = false;
                listeners = new ArrayList<>(pendingListeners);
                pendingListeners.clear();
            }
            for (IServiceConnectListener listener : listeners) {
                if (listener != null) {
                    listener.onConnected();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.i(TAG, "INewlandAuthorizedService onServiceDisconnected");
            // Clearing isConnect makes the next connectTokenService call bind again instead of
            // answering at once.
            isConnect = false;
            authorizedService = null;
        }
    }
}
