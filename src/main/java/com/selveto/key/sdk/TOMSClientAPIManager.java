/*
 * Binds to an external authorization service and fetches tokens from it. connectTokenService must
 * finish first: its connection callback stores the binder that getToken reads, and getToken
 * reports KEY_2654 while that binder is missing. Concurrent connect calls share one bind. Their
 * listeners wait in pendingListeners and are released together when the connection callback or a
 * bind failure runs.
 */
package com.selveto.key.sdk;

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

class TOMSClientAPIManager {
    private static final String TAG = "TOMSClientAPIManager";
    private static TOMSClientAPIManager instance;
    /**
     * Static even though the manager is a singleton; onServiceDisconnected clears it, after which
     * the next connect binds again.
     */
    private static boolean isConnect = false;
    private INewlandAuthorizedService authorizedService;
    private final List<IServiceConnectListener> pendingListeners = new ArrayList<>();
    private ServiceConnection serviceConnection;
    private Context bindContext;
    /**
     * True from the first queued connect until the bind succeeds or fails; callers that arrive
     * meanwhile only join the queue.
     */
    private boolean isBinding = false;

    public TOMSClientAPIManager() {

    }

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
     * Callers that arrive while a bind is pending are queued, and each is notified once the
     * connection callback runs. When already connected, onConnected runs at once on the caller's
     * thread and no new bind is made.
     */
    public void connectTokenService(Context context, IServiceConnectListener serviceConnectListener) {
        try {
            synchronized (pendingListeners) {
                if (isConnect) {
                    serviceConnectListener.onConnected();
                    return;
                }
                pendingListeners.add(serviceConnectListener);
                if (isBinding) {
                    return;
                }
                isBinding = true;
            }
            // Drops the earlier connection before binding again; bindContext is the context that
            // made that earlier bind.
            if (serviceConnection != null) {
                bindContext.unbindService(serviceConnection);
            }
            Intent intent = new Intent();
            intent.setPackage("com.newland.pospp.mtms.client.n900");
            intent.setAction("com.newland.pospp.openapi.services.INewlandAuthorizedService");
            // After a successful bind, onConnected arrives later from onServiceConnected on the
            // main thread. onFailed is reported if binding throws or returns false.
            serviceConnection = new TomsServiceConnection();
            bindContext = context;
            boolean isSuccess = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            Log.d(TAG, "bindService isSuccess = " + isSuccess);
            if (!isSuccess) {
                throw new IllegalStateException("bindService returned false");
            }
        } catch (Exception e) {
            e.printStackTrace();
            List<IServiceConnectListener> listeners;
            // The queue is copied and emptied under the lock, and listeners are called outside it,
            // so listener code never runs while the lock is held. Resetting isBinding lets a later
            // call try again.
            synchronized (pendingListeners) {
                listeners = new ArrayList<>(pendingListeners);
                pendingListeners.clear();
                isBinding = false;
            }
            // Makes sure the current caller hears of the failure even if it is not in the copied
            // queue; the contains check keeps it from being notified twice.
            if (!listeners.contains(serviceConnectListener)) {
                listeners.add(serviceConnectListener);
            }
            for (IServiceConnectListener listener : listeners) {
                if (listener != null) {
                    listener.onFailed(KeyInitReason.KEY_2654.getCode(), KeyInitReason.KEY_2654.getMessage());
                }
            }
        }
    }

    /**
     * Each call starts a new thread, so the caller is never blocked by the remote call; listener
     * methods are not invoked on the caller's thread.
     */
    public void getToken(IGetTokenListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Null until a connect has completed, and again after the service disconnects.
                if (authorizedService == null) {
                    if (listener != null) {
                        listener.onError(KeyInitReason.KEY_2654.getCode(), KeyInitReason.KEY_2654.getMessage());
                    }
                    return;
                }
                try {
                    authorizedService.getAuthorizationCode(new INewlandAuthorizedServiceListener.Stub() {
                        @Override
                        public void onSuccess(String token) throws RemoteException {
                            if (listener != null) {
                                listener.onSuccess(token);
                            }
                        }

                        @Override
                        public void onError(NewlandError errors) throws RemoteException {
                            if (listener != null) {
                                // The service's numeric error code becomes a string so it fits the
                                // same onError signature as the KEY_ reasons.
                                listener.onError(String.valueOf(errors.getCode()), errors.getMessage());
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onError(KeyInitReason.KEY_2659.getCode(), KeyInitReason.KEY_2659.getMessage());
                    }
                }
            }
        }).start();
    }

    private class TomsServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(TAG, "INewlandAuthorizedService onServiceConnected");
            authorizedService = INewlandAuthorizedService.Stub.asInterface(service);
            List<IServiceConnectListener> listeners;
            // The flags are set under the queue lock before listeners are notified, so a connect
            // arriving after this point gets onConnected directly and never joins a queue that has
            // already been drained.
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
            // No listener is told and nothing is unbound; getToken reports KEY_2654 until a new
            // connect succeeds.
            isConnect = false;
            authorizedService = null;
        }
    }
}
