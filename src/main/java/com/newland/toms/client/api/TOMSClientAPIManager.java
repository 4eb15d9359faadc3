/*
 * Wraps the services of the installed TOMS client app: each public method checks that the client
 * is present, and for some methods that it offers the needed service action or a minimum version
 * code. It then binds one AIDL service through OneShotServiceCaller, makes a single remote call
 * and reports the outcome to the caller's listener as a numeric code. Parameter-file requests
 * share the getAppParameterInProgress flag and two listener maps keyed by package name. A push
 * that finds no listener is stored in the persisted UPDATE_NOTIFY flag until a listener is added.
 * Token, app-update and payment-parameter work runs on three single-thread executors, which also
 * host their 60 s timers, while BaseServiceHolder keeps a long-lived binding with a queue of
 * waiting listeners.
 */
package com.newland.toms.client.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.newland.SharePrefsUtil;
import com.newland.Utils;
import com.newland.pospp.mtms.client.kernel.service.aidl.IMtmsService;
import com.newland.pospp.mtms.client.kernel.service.aidl.KioskModeListener;
import com.newland.pospp.mtms.client.kernel.service.aidl.Listener;
import com.newland.pospp.mtms.client.kernel.service.aidl.RequestLocationInfo;
import com.newland.pospp.mtms.client.kernel.service.aidl.RequestLocationListener;
import com.newland.pospp.mtms.client.kernel.service.aidl.TidListener;
import com.newland.pospp.openapi.model.NewlandError;
import com.newland.pospp.openapi.services.INewlandAuthorizedService;
import com.newland.pospp.openapi.services.INewlandAuthorizedServiceListener;
import com.newland.pospp.toms.external.aidl.ExtractTerminalLogCallback;
import com.newland.pospp.toms.external.aidl.ExtractTerminalLogConfig;
import com.newland.pospp.toms.external.aidl.IDeviceManagerService;
import com.newland.pospp.toms.paramter.aidl.IParamterEventListener;
import com.newland.pospp.toms.paramter.aidl.IParamterManageService;
import com.newland.pospp.toms.update.aidl.IAddUpdateNotificationCallback;
import com.newland.pospp.toms.update.aidl.IUpdateCallback;
import com.newland.pospp.toms.update.aidl.IUpdateNotificationTOMSService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * One process-wide instance is reached through getInstance, so every caller shares the listener
 * maps, the in-progress flag, appParams, the three executors and tomsHolder built in the field
 * initialisers below.
 */
public class TOMSClientAPIManager {
    private final static String TAG = "TOMSClientAPIManager";
    /**
     * Created lazily by getInstance and never reset in this class, so the executors and the
     * connector thread created with it last as long as the process.
     */
    private static TOMSClientAPIManager INSTANCE;
    /**
     * Action of the authorization service used by getToken; getToken also treats the presence of
     * this action in the client package as proof that the client supports token requests, and
     * answers 1 when it is absent.
     */
    private final static String ACTION_AUTH_SERVICE = "com.newland.pospp.openapi.services.INewlandAuthorizedService";
    /**
     * Action of the IMtmsService bound by setTid, startKioskMode, uploadPaymentParameter,
     * getLocation and TOMSServiceHolder; setTid also uses its presence as a capability check
     * before binding.
     */
    private final static String ACTION_TOMS_SERVICE = "native_99bill_mtms_client_service";
    /**
     * Every binding intent in this class is pinned to this package with setPackage, and most
     * public methods first ask AppUtils.checkIsInstalled about this package, answering -5 when it
     * is missing.
     */
    private final static String PACKAGE_NAME_TOMS = "com.newland.pospp.mtms.client.n900";
    private final static String ACTION_PARAMETER_SERVICE = "com.newland.pospp.toms.services.IParamterManageService";
    /**
     * Bound by addUpdateAppNotification, removeUpdateAppNotification and startUpdateApp; each of
     * the three first checks that the client exposes this action.
     */
    private final static String ACTION_UPDATE_NOTIFICATION_SERVICE = "com.newland.pospp.toms.services.IUpdateNotificationTOMSService";
    /**
     * Bound by getServerTestURL and extractTerminalLogs, which both map any bind failure to -2
     * "Bind service failed".
     */
    private final static String ACTION_DEVICE_MANAGER_SERVICE = "com.newland.pospp.toms.services.IDeviceManagerService";

    /**
     * Persistent store for the UPDATE_NOTIFY flag, so a parameter push that arrives while no
     * listener is registered can be replayed when one is added. It stays null until a method that
     * creates it runs with a Context; the add*Listener methods skip the replay while it is null.
     */
    private SharePrefsUtil appParams;

    private TOMSClientAPIManager() {
    }

    /**
     * Double-checked creation: the unlocked first test skips the lock once an instance exists, and
     * the second test inside the class lock stops two racing first callers from each building
     * their own instance.
     */
    public static TOMSClientAPIManager getInstance() {
        if (INSTANCE == null) {
            synchronized (TOMSClientAPIManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TOMSClientAPIManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Binds nothing. After the null-context and installed checks it seeds SdkContextHolder when it
     * holds no application context, reports onConnected at once and then creates appParams.
     * Because appParams is created after onConnected returns, a listener registered from inside
     * onConnected is added while appParams is still null and gets no replay of a pending update.
     * On a null context or missing client, onFailed is called and appParams is left untouched.
     */
    @Deprecated
    public void connectAppParameterService(Context context, IServiceConnectListener connectListener) {
        log("Start to bind AppParameterService");
        if (context == null) {
            log("connectAppParameterService Context is null");
            if (connectListener != null) {
                connectListener.onFailed("Context is null");
            }
            return;
        }
        if (SdkContextHolder.getApplicationContext() == null) {
            SdkContextHolder.init(context);
        }
        if (!AppUtils.checkIsInstalled(context, PACKAGE_NAME_TOMS)) {
            log("TOMS client not installed");
            if (connectListener != null) {
                connectListener.onFailed("TOMS client not installed");
            }
            return;
        }
        log("connectAppParameterService() has been deprecated in version V1.0.25. The SDK will manage connections automatically.");
        if (connectListener != null) {
            connectListener.onConnected();
        }
        if (appParams == null) {
            appParams = new SharePrefsUtil();
            appParams.init(context.getApplicationContext());
        }
    }

    /**
     * Only forgets the listeners stored under packageName in both maps; no binding is released
     * because the parameter methods bind per call. Removing an absent key does nothing, and each
     * removal has its own try so a failure in the first still lets the second run.
     */
    @Deprecated
    public void disconnectAppParameterService(Context context, String packageName) {
        log("Unbind app parameter service");
        log("disconnectAppParameterService() has been deprecated in version V1.0.25. The SDK will manage connections automatically.");
        try {
            appParameterListeners.remove(packageName);
        } catch (Exception e) {
            loge(e.getMessage());
        }
        try {
            appParameterUpdateListeners.remove(packageName);
        } catch (Exception e) {
            loge(e.getMessage());
        }
    }

    /**
     * Same as the package-name variant but keyed by context.getPackageName(); a null context
     * removes nothing and only logs.
     */
    @Deprecated
    public void disconnectAppParameterService(Context context) {
        log("Unbind app parameter service");
        log("disconnectAppParameterService() has been deprecated in version V1.0.25. The SDK will manage connections automatically.");
        if (context != null) {
            try {
                appParameterListeners.remove(context.getPackageName());
            } catch (Exception e) {
                loge(e.getMessage());
            }
            try {
                appParameterUpdateListeners.remove(context.getPackageName());
            } catch (Exception e) {
                loge(e.getMessage());
            }
        }
    }

    /**
     * Legacy listeners keyed by package name. notifyAppParameterUpdate calls an entry here only
     * when appParameterUpdateListeners has none for that package, and the deprecated
     * getAppParameterFile(String) reads its result listener from here. The synchronized wrapper
     * makes each single get, put or remove atomic, not sequences of them.
     */
    private final Map<String, IAppParameterListener> appParameterListeners = Collections.synchronizedMap(new HashMap<String, IAppParameterListener>());

    /**
     * Registers the listener, replacing any earlier one for the package since the map holds one
     * per key; a null listener is also stored and overwrites the old entry. If UPDATE_NOTIFY is
     * true, it is reset to false before onUpdate is called, so the pending update is consumed once
     * even if onUpdate throws, which is only logged.
     */
    @Deprecated
    public void addAppParameterListener(String packageName, IAppParameterListener listener) {
        log("Register listener");
        appParameterListeners.put(packageName, listener);
        if (listener != null) {
            try {
                if (appParams != null) {
                    boolean updateNotify = appParams.getValue("UPDATE_NOTIFY", false);
                    log("UPDATE_NOTIFY = " + updateNotify);
                    if (updateNotify) {
                        appParams.putValue("UPDATE_NOTIFY", false);
                        listener.onUpdate();
                    }
                }
            } catch (Exception e) {
                loge(e.getMessage());
            }
        }
    }

    /**
     * Preferred listener map: notifyAppParameterUpdate calls the entry here first and falls back
     * to appParameterListeners only when this one is missing or null;
     * removeAppParameterUpdateListener clears both maps for a package.
     */
    private final Map<String, IAppParameterUpdateListener> appParameterUpdateListeners = Collections.synchronizedMap(new HashMap<String, IAppParameterUpdateListener>());

    /**
     * Same register-then-replay steps as addAppParameterListener, but into the update-listener
     * map, which wins over the legacy map when a push arrives.
     */
    @Deprecated
    public void addAppParameterUpdateListener(String packageName, IAppParameterUpdateListener listener) {
        log("Register parameter update listener");
        appParameterUpdateListeners.put(packageName, listener);
        if (listener != null) {
            try {
                if (appParams != null) {
                    boolean updateNotify = appParams.getValue("UPDATE_NOTIFY", false);
                    log("UPDATE_NOTIFY = " + updateNotify);
                    if (updateNotify) {
                        appParams.putValue("UPDATE_NOTIFY", false);
                        listener.onUpdate();
                    }
                }
            } catch (Exception e) {
                loge(e.getMessage());
            }
        }
    }

    /**
     * The put sits inside the try, so a null context ends in a logged NullPointerException and
     * nothing is registered. appParams is not created here; if no earlier call created it, a
     * pending UPDATE_NOTIFY stays stored and is replayed only by a later registration made after
     * appParams exists.
     */
    public void addAppParameterUpdateListener(Context context, IAppParameterUpdateListener listener) {
        log("Register parameter update listener");
        try {
            appParameterUpdateListeners.put(context.getPackageName(), listener);
            if (listener != null) {
                if (appParams != null) {
                    boolean updateNotify = appParams.getValue("UPDATE_NOTIFY", false);
                    log("UPDATE_NOTIFY = " + updateNotify);
                    if (updateNotify) {
                        appParams.putValue("UPDATE_NOTIFY", false);
                        listener.onUpdate();
                    }
                }
            }
        } catch (Exception e) {
            loge(e.getMessage());
        }
    }

    /**
     * Removes the caller's package from both maps, so any later push for it falls through to the
     * UPDATE_NOTIFY flag in notifyAppParameterUpdate instead of reaching a listener.
     */
    public void removeAppParameterUpdateListener(Context context) {
        if (context == null) {
            log("context is null");
            return;
        }
        try {
            appParameterListeners.remove(context.getPackageName());
        } catch (Exception e) {
            loge(e.getMessage());
        }
        try {
            appParameterUpdateListeners.remove(context.getPackageName());
        } catch (Exception e) {
            loge(e.getMessage());
        }
    }

    // Guards against concurrent parameter file requests
    private final AtomicBoolean getAppParameterInProgress = new AtomicBoolean(false);

    /**
     * Ignores packageName and delegates to the Context variant with the SDK-held context, so the
     * file requested is the one for that context's package. Without a held context the listener
     * gets -2 before anything else is checked.
     */
    @Deprecated
    public void getAppParameterFile(String packageName, IAppParameterFileListener listener) {
        log("Obtain the current latest parameter file");
        if (SdkContextHolder.getContext() == null) {
            if (listener != null) {
                listener.onError(-2, "Service not connected");
            }
            return;
        }
        getAppParameterFile(SdkContextHolder.getContext(), listener);
    }

    /**
     * Steps: create appParams if needed, answer -5 if the client is missing or -2 if another
     * parameter-file request from either overload holds getAppParameterInProgress, else bind and
     * call getParamterFile for this package. The first file descriptor goes to the listener; the
     * flag is cleared on every terminal path so the next request can start.
     */
    public void getAppParameterFile(Context context, IAppParameterFileListener listener) {
        log("Obtain the current latest parameter file");
        if (appParams == null) {
            try {
                appParams = new SharePrefsUtil();
                appParams.init(context.getApplicationContext());
            } catch (Exception e) {
                loge(e.getMessage());
            }
        }
        if (!AppUtils.checkIsInstalled(context, PACKAGE_NAME_TOMS)) {
            log("TOMS client not installed");
            if (listener != null) {
                listener.onError(-5, "TOMS client not installed");
            }
            return;
        }
        // compareAndSet claims the flag atomically, so of two callers racing here only one
        // proceeds; the other gets -2 and nothing is bound for it.
        if (!getAppParameterInProgress.compareAndSet(false, true)) {
            log("getAppParameterFile already in progress");
            if (listener != null) {
                listener.onError(-2, "Get app parameter file already in progress");
            }
            return;
        }
        try {
            Intent intent = new Intent(ACTION_PARAMETER_SERVICE).setPackage(PACKAGE_NAME_TOMS);
            new OneShotServiceCaller<IParamterManageService>(context, intent, "TOMSClientAPIManager-getAppParameterFile", new OneShotServiceCaller.Callback() {
                // Bind-level failures: refused bind, 3 s bind timeout, disconnect or binder death.
                // The listener hears of one only while the flag is still set. Example: the binder
                // dies after onSuccess already cleared the flag, so compareAndSet from false to
                // true succeeds, the listener is skipped and the flag is reset to false. Either
                // way the flag ends false.
                @Override
                public void onError(int errorCode, String msg) {
                    log("getAppParameterFile onError code: " + errorCode + ", msg: " + msg);
                    if (!getAppParameterInProgress.compareAndSet(false, true)) {
                        if (listener != null) {
                            listener.onError(errorCode, msg);
                        }
                    }
                    getAppParameterInProgress.set(false);
                }
            }) {
                @Override
                protected IParamterManageService asInterface(IBinder binder) {
                    return IParamterManageService.Stub.asInterface(binder);
                }

                @Override
                protected void onServiceReady(IParamterManageService service) {
                    try {
                        service.getParamterFile(context.getPackageName(), new IParamterEventListener.Stub() {
                            // Plain boolean, read and written only inside this stub's onSuccess:
                            // it separates the first delivered file, which answers this request,
                            // from any later file on the same stub.
                            private boolean answered;

                            @Override
                            public void onSuccess(ParcelFileDescriptor fd) throws RemoteException {
                                // A file after the answer is the management app pushing an update
                                if (answered) {
                                    notifyAppParameterUpdate(context, context.getPackageName());
                                    return;
                                }
                                // Marked before the listener is called, so any later file on this
                                // stub takes the push branch above rather than being treated as a
                                // second answer.
                                answered = true;
                                if (listener != null) {
                                    listener.onGetParameterFileSuccess(fd);
                                }
                                getAppParameterInProgress.set(false);
                                safeUnbind();
                            }

                            // A service-reported error also ends the request: it is forwarded with
                            // the service's own code and message, then the flag is cleared and the
                            // binding released; answered is not changed here.
                            @Override
                            public void onError(int errorCode, String msg) throws RemoteException {
                                if (listener != null) {
                                    listener.onError(errorCode, msg);
                                }
                                getAppParameterInProgress.set(false);
                                safeUnbind();
                            }
                        });
                    } catch (Exception e) {
                        // A RemoteException or other failure from getParamterFile itself maps to
                        // -1 with the exception message; the flag is cleared and the binding
                        // released here because this path does not pass through the stub
                        // callbacks.
                        loge(e.getMessage());
                        if (listener != null) {
                            listener.onError(-1, e.getMessage());
                        }
                        getAppParameterInProgress.set(false);
                        safeUnbind();
                    }
                }
            }.start();
        } catch (Exception e) {
            // Failures while building or starting the caller, such as a null context reaching the
            // OneShotServiceCaller constructor, report -1 and release the flag, since no caller
            // callback will run for this request.
            loge(e.getMessage());
            if (listener != null) {
                listener.onError(-1, e.getMessage());
            }
            getAppParameterInProgress.set(false);
        }
    }

    /**
     * Older form of the request: the result goes to the listener registered for packageName in
     * appParameterListeners, and the service is asked for that package's file. An empty
     * packageName returns silently. Codes: -2 no held context, -5 client missing, -7 request
     * already in progress, -1 exceptions; bind failures pass OneShotServiceCaller's own code.
     */
    @Deprecated
    public void getAppParameterFile(String packageName) {
        log("Obtain the current latest parameter file");
        if (TextUtils.isEmpty(packageName)) {
            log("packageName is empty");
            return;
        }
        // Looked up once: replacing or removing the listener after this point does not redirect
        // this request's result. A null lookup is allowed, and each use below checks for it.
        final IAppParameterListener appParameterListener = appParameterListeners.get(packageName);
        if (SdkContextHolder.getContext() == null) {
            if (appParameterListener != null) {
                appParameterListener.onError(-2, "Service not connected");
            }
            return;
        }
        if (!AppUtils.checkIsInstalled(SdkContextHolder.getContext(), PACKAGE_NAME_TOMS)) {
            log("TOMS client not installed");
            if (appParameterListener != null) {
                appParameterListener.onError(-5, "TOMS client not installed");
            }
            return;
        }
        if (!getAppParameterInProgress.compareAndSet(false, true)) {
            log("getAppParameterFile already in progress");
            if (appParameterListener != null) {
                appParameterListener.onError(-7, "Get app parameter file already in progress");
            }
            return;
        }
        try {
            Intent intent = new Intent(ACTION_PARAMETER_SERVICE).setPackage(PACKAGE_NAME_TOMS);
            new OneShotServiceCaller<IParamterManageService>(SdkContextHolder.getContext(), intent, "TOMSClientAPIManager-getAppParameterFile", new OneShotServiceCaller.Callback() {
                // Same rule as the Context variant: a bind-level error reaches the listener only
                // while this request still holds the flag, and the flag is always left false
                // afterwards.
                @Override
                public void onError(int errorCode, String msg) {
                    log("getAppParameterFile onError code: " + errorCode + ", msg: " + msg);
                    if (!getAppParameterInProgress.compareAndSet(false, true)) {
                        if (appParameterListener != null) {
                            appParameterListener.onError(errorCode, msg);
                        }
                    }
                    getAppParameterInProgress.set(false);
                }
            }) {
                @Override
                protected IParamterManageService asInterface(IBinder binder) {
                    return IParamterManageService.Stub.asInterface(binder);
                }

                @Override
                protected void onServiceReady(IParamterManageService service) {
                    try {
                        service.getParamterFile(packageName, new IParamterEventListener.Stub() {
                            private boolean answered;

                            @Override
                            public void onSuccess(ParcelFileDescriptor fd) throws RemoteException {
                                // A file after the answer is the management app pushing an update
                                if (answered) {
                                    // Later files are dispatched for packageName rather than for
                                    // the holder context's own package, so they reach whatever
                                    // listener is registered under that name.
                                    notifyAppParameterUpdate(SdkContextHolder.getContext(), packageName);
                                    return;
                                }
                                answered = true;
                                if (appParameterListener != null) {
                                    appParameterListener.onGetParameterFileSuccess(fd);
                                }
                                getAppParameterInProgress.set(false);
                                safeUnbind();
                            }

                            @Override
                            public void onError(int errorCode, String message) throws RemoteException {
                                Log.d("getAppParameterFile", "onError errorCode: " + errorCode + ", message: " + message);
                                if (appParameterListener != null) {
                                    appParameterListener.onError(errorCode, message);
                                }
                                getAppParameterInProgress.set(false);
                                safeUnbind();
                            }
                        });
                    } catch (Exception e) {
                        loge(e.getMessage());
                        // The listener call is wrapped in its own try so an exception thrown by it
                        // cannot skip clearing the flag and releasing the binding that follow.
                        try {
                            if (appParameterListener != null) {
                                appParameterListener.onError(-1, e.getMessage());
                            }
                        } catch (Exception e1) {
                            loge(e1.getMessage());
                        }
                        getAppParameterInProgress.set(false);
                        safeUnbind();
                    }
                }
            }.start();
        } catch (Exception e) {
            loge(e.getMessage());
            if (appParameterListener != null) {
                try {
                    appParameterListener.onError(-1, e.getMessage());
                } catch (Exception e1) {
                    loge(e1.getMessage());
                }
            }
            getAppParameterInProgress.set(false);
        }
    }

    /**
     * Fire-and-forget report of whether the parameters for packageName were applied. Nothing
     * reaches the caller: missing context, missing client, bind errors and remote exceptions are
     * only logged, and the binding is released after the call whether or not it threw.
     */
    @Deprecated
    public void updateAppParameterResult(String packageName, boolean isOk) {
        log("Send app parameter update result");
        try {
            if (SdkContextHolder.getContext() == null) {
                log("Service not connected");
                return;
            }
            if (!AppUtils.checkIsInstalled(SdkContextHolder.getContext(), PACKAGE_NAME_TOMS)) {
                log("TOMS client not installed");
                return;
            }
            Intent intent = new Intent(ACTION_PARAMETER_SERVICE).setPackage(PACKAGE_NAME_TOMS);
            new OneShotServiceCaller<IParamterManageService>(SdkContextHolder.getContext(), intent, "TOMSClientAPIManager-updateAppParameterResult", new OneShotServiceCaller.Callback() {
                @Override
                public void onError(int errorCode, String msg) {
                    loge("updateAppParameterResult onError code: " + errorCode + ", msg: " + msg);
                }
            }) {
                @Override
                protected IParamterManageService asInterface(IBinder binder) {
                    return IParamterManageService.Stub.asInterface(binder);
                }

                @Override
                protected void onServiceReady(IParamterManageService service) {
                    try {
                        service.setParamterUpdateResult(packageName, isOk);
                    } catch (Exception e) {
                        loge(e.getMessage());
                    }
                    safeUnbind();
                }
            }.start();
        } catch (Exception e) {
            loge(e.getMessage());
        }
    }

    /**
     * Same report for the caller's own package. The install check and the binding use the SDK-held
     * context, while the package name sent comes from the passed context; appParams is created
     * from the passed context as a side effect.
     */
    public void updateAppParameterResult(Context context, boolean isOk) {
        log("Send app parameter update result");
        try {
            if (context == null) {
                log("context is null");
                return;
            }
            if (appParams == null) {
                try {
                    appParams = new SharePrefsUtil();
                    appParams.init(context.getApplicationContext());
                } catch (Exception e) {
                    loge(e.getMessage());
                }
            }
            if (!AppUtils.checkIsInstalled(SdkContextHolder.getContext(), PACKAGE_NAME_TOMS)) {
                log("TOMS client not installed");
                return;
            }
            Intent intent = new Intent(ACTION_PARAMETER_SERVICE).setPackage(PACKAGE_NAME_TOMS);
            new OneShotServiceCaller<IParamterManageService>(SdkContextHolder.getContext(), intent, "TOMSClientAPIManager-updateAppParameterResult", new OneShotServiceCaller.Callback() {
                @Override
                public void onError(int errorCode, String msg) {
                    loge("updateAppParameterResult onError code: " + errorCode + ", msg: " + msg);
                }
            }) {
                @Override
                protected IParamterManageService asInterface(IBinder binder) {
                    return IParamterManageService.Stub.asInterface(binder);
                }

                @Override
                protected void onServiceReady(IParamterManageService service) {
                    try {
                        service.setParamterUpdateResult(context.getPackageName(), isOk);
                    } catch (Exception e) {
                        loge(e.getMessage());
                    }
                    safeUnbind();
                }
            }.start();
        } catch (Exception e) {
            loge(e.getMessage());
        }
    }

    /**
     * Adds a free-text description to the report. Which remote method receives it is decided only
     * once the service is ready, from the client's version code read at that moment.
     */
    public void updateAppParameterResult(Context context, boolean isOk, String updateResultDesc) {
        log("Send app parameter update result");
        if (context == null) {
            log("context is null");
            return;
        }
        if (appParams == null) {
            try {
                appParams = new SharePrefsUtil();
                appParams.init(context.getApplicationContext());
            } catch (Exception e) {
                loge(e.getMessage());
            }
        }
        if (!AppUtils.checkIsInstalled(SdkContextHolder.getContext(), PACKAGE_NAME_TOMS)) {
            log("TOMS client not installed");
            return;
        }
        Intent intent = new Intent(ACTION_PARAMETER_SERVICE).setPackage(PACKAGE_NAME_TOMS);
        new OneShotServiceCaller<IParamterManageService>(SdkContextHolder.getContext(), intent, "TOMSClientAPIManager-updateAppParameterResult", new OneShotServiceCaller.Callback() {
            @Override
            public void onError(int errorCode, String msg) {
                loge("updateAppParameterResult onError code: " + errorCode + ", msg: " + msg);
            }
        }) {
            @Override
            protected IParamterManageService asInterface(IBinder binder) {
                return IParamterManageService.Stub.asInterface(binder);
            }

            @Override
            protected void onServiceReady(IParamterManageService service) {
                try {
                    // Example: a version code of 3609 sends isOk and updateResultDesc; 3608 or
                    // lower sends isOk only and the description is dropped. If reading the version
                    // code throws, nothing is sent, the exception is logged and the binding is
                    // still released.
                    long versionCode = Utils.getAppVersionCode(context, PACKAGE_NAME_TOMS);
                    log("TOMS client version code: " + versionCode);
                    // Only newer TOMS clients accept a result description
                    if (versionCode > 3608) {
                        service.setParameterUpdateResult(context.getPackageName(), isOk, updateResultDesc);
                    } else {
                        service.setParamterUpdateResult(context.getPackageName(), isOk);
                    }
                } catch (Exception e) {
                    loge(e.getMessage());
                }
                safeUnbind();
            }
        }.start();
    }

    /**
     * Delivers one parameter push for packageName in a fixed order: the update listener if
     * present, otherwise the legacy listener, otherwise UPDATE_NOTIFY is set to true for the next
     * add*Listener call to replay. Only one of the three happens per push, so several pushes with
     * no listener collapse into a single pending flag. It runs on the thread that delivered the
     * stub's onSuccess.
     */
    protected void notifyAppParameterUpdate(Context context, String packageName) {
        // Created here too because a push can arrive before any method that creates appParams has
        // run; if creation fails, the putValue below fails inside its try and is only logged.
        if (appParams == null) {
            try {
                appParams = new SharePrefsUtil();
                appParams.init(context.getApplicationContext());
            } catch (Exception e) {
                loge(e.getMessage());
            }
        }
        final IAppParameterUpdateListener appParameterUpdateListener = appParameterUpdateListeners.get(packageName);
        if (appParameterUpdateListener != null) {
            appParameterUpdateListener.onUpdate();
        } else {
            final IAppParameterListener appParameterListener = appParameterListeners.get(packageName);
            if (appParameterListener != null) {
                appParameterListener.onUpdate();
            } else {
                try {
                    appParams.putValue("UPDATE_NOTIFY", true);
                    log("IAppParameterUpdateListener and IAppParameterListener is null, will notify update when add listener");
                } catch (Exception e) {
                    loge(e.getMessage());
                }
            }
        }
    }

    /**
     * Only checks that the client is installed, seeds SdkContextHolder when it holds no
     * application context and reports onConnected; no binding is made, because getToken binds on
     * each call.
     */
    @Deprecated
    public void connectTokenService(Context context, IServiceConnectListener connectListener) {
        log("Start to bind GetTokenService");
        if (!AppUtils.checkIsInstalled(context, PACKAGE_NAME_TOMS)) {
            log("TOMS client not installed");
            if (connectListener != null) {
                connectListener.onFailed("TOMS client not installed");
            }
            return;
        }
        log("connectTokenService() has been deprecated in version V1.0.25. The SDK will manage connections automatically.");
        if (SdkContextHolder.getApplicationContext() == null) {
            SdkContextHolder.init(context);
        }
        if (connectListener != null) {
            connectListener.onConnected();
        }
    }

    /**
     * Only logs; there is no connection to release since each getToken call binds and unbinds by
     * itself.
     */
    @Deprecated
    public void disconnectTokenService(Context context) {
        log("Unbind token service");
        log("connectTokenService() has been deprecated in version V1.0.25. The SDK will manage connections automatically.");
    }

    /**
     * Single worker thread: handleGetToken runs on it and blocks until its service is ready or
     * failed, so token requests are bound one after another. The 60 s token timers are scheduled
     * on this same thread.
     */
    private final ScheduledExecutorService getTokenExecutor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Checks run on the caller's thread and answer -2 with no held context, -5 with no client, or
     * 1 when the client lacks ACTION_AUTH_SERVICE. Only then is the work queued, so the listener's
     * later callbacks come from the executor, main or binder threads.
     */
    public void getToken(final IGetTokenListener listener) {
        log("Obtain TOMS token");
        if (SdkContextHolder.getContext() == null) {
            log("Service not connected");
            if (listener != null) {
                listener.onError(-2, "Service not connected");
            }
            return;
        }
        if (!AppUtils.checkIsInstalled(SdkContextHolder.getContext(), PACKAGE_NAME_TOMS)) {
            log("TOMS client not installed");
            if (listener != null) {
                listener.onError(-5, "TOMS client not installed");
            }
            return;
        }
        boolean actionExist = Utils.isServiceActionExist(SdkContextHolder.getContext(), PACKAGE_NAME_TOMS, ACTION_AUTH_SERVICE);
        if (!actionExist) {
            log("The TOMS client version is low and does not support this function");
            if (listener != null) {
                listener.onError(1, "The TOMS client version is low and does not support this function");
            }
            return;
        }
        getTokenExecutor.execute(new Runnable() {
            @Override
            public void run() {
                handleGetToken(listener);
            }
        });
    }

    /**
     * Latch handshake: start() binds and returns at once, and this executor thread then waits on
     * the latch. The request itself runs on a fresh thread, and answered lets only the first of
     * success, service error, call exception or the 60 s timer reach the listener. Example: the
     * service answers at 70 s, after the timer sent -8, so the late token is dropped but the
     * binding is still released.
     */
    private void handleGetToken(final IGetTokenListener listener) {
        final CountDownLatch latch = new CountDownLatch(1);
        Intent intent = new Intent(ACTION_AUTH_SERVICE).setPackage(PACKAGE_NAME_TOMS);
        new OneShotServiceCaller<INewlandAuthorizedService>(SdkContextHolder.getContext(), intent,
                "TOMSClientAPIManager-getToken", new OneShotServiceCaller.Callback() {
            @Override
            public void onError(int errorCode, String msg) {
                loge("getToken onError code: " + errorCode + ", msg: " + msg);
                // Opened before the listener runs, so a slow or throwing listener cannot keep the
                // executor thread blocked.
                latch.countDown();
                if (listener != null) {
                    listener.onError(errorCode, msg);
                }
            }
        }) {
            @Override
            protected INewlandAuthorizedService asInterface(IBinder binder) {
                return INewlandAuthorizedService.Stub.asInterface(binder);
            }

            @Override
            protected void onServiceReady(final INewlandAuthorizedService service) {
                // Opened before the request thread starts, so the single executor thread is
                // already free when the 60 s timer is scheduled on it below.
                latch.countDown();
                // Shared by the three stub outcomes and the timer; the first compareAndSet from
                // false to true wins and all later ones skip the listener.
                final AtomicBoolean answered = new AtomicBoolean(false);
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            service.getAuthorizationCode(new INewlandAuthorizedServiceListener.Stub() {
                                @Override
                                public void onSuccess(String svToken) throws RemoteException {
                                    if (answered.compareAndSet(false, true) && listener != null) {
                                        listener.onSuccess(svToken);
                                    }
                                    // Runs even when the timer already answered, so a late token
                                    // still releases the connection.
                                    safeUnbind();
                                }

                                @Override
                                public void onError(NewlandError error) throws RemoteException {
                                    if (answered.compareAndSet(false, true) && listener != null) {
                                        listener.onError(error.getCode(), error.getMessage());
                                    }
                                    safeUnbind();
                                }
                            });
                        } catch (Exception e) {
                            loge(e.getMessage());
                            if (answered.compareAndSet(false, true) && listener != null) {
                                listener.onError(-1, e.getMessage());
                            }
                            safeUnbind();
                        }
                    }
                }.start();
                // The 60 s wait runs as a timer on getTokenExecutor, off the connection callback
                // thread. With no answer in that time the listener gets -8 "Get Token
                // timeout".
                getTokenExecutor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        if (answered.compareAndSet(false, true) && listener != null) {
                            listener.onError(-8, "Get Token timeout");
                        }
                    }
                }, 60, TimeUnit.SECONDS);
            }
        }.start();
        try {
            // No timeout here. onServiceReady or a bind error opens this latch, so the executor
            // stays blocked until the service connects or the bind fails.
            latch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt status so the executor thread can see it; the bind that is in
            // progress is not cancelled by this.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Like connectTokenService: checks the client, seeds SdkContextHolder when empty and reports
     * onConnected without binding anything.
     */
    @Deprecated
    public void connectTOMSService(Context context, IServiceConnectListener connectListener) {
        log("Start to bind TOMS service");
        if (!AppUtils.checkIsInstalled(context, PACKAGE_NAME_TOMS)) {
            log("TOMS client not installed");
            if (connectListener != null) {
                connectListener.onFailed("TOMS client not installed");
            }
            return;
        }
        log("connectTOMSService() has been deprecated in version V1.0.25. The SDK will manage connections automatically.");
        if (SdkContextHolder.getApplicationContext() == null) {
            SdkContextHolder.init(context);
        }
        if (connectListener != null) {
            connectListener.onConnected();
        }
    }

    /**
     * Only logs; per-call bindings release themselves when their call ends.
     */
    @Deprecated
    public void disconnectTOMSService(Context context) {
        log("Unbind TOMS service");
        log("disconnectTOMSService() has been deprecated in version V1.0.25. The SDK will manage connections automatically.");
    }

    /**
     * Checks in order: client installed (-5), ACTION_TOMS_SERVICE present (1), non-empty tid (-3).
     * It then binds and calls setTid on a new thread. Service errors arrive as -4 with the
     * service's message, call exceptions as -1, and bind failures keep OneShotServiceCaller's
     * code. Apart from the 3 s bind timeout, no time limit is applied.
     */
    public void setTid(final String tid, final ISetTidListener listener) {
        log("Set TID");
        if (!AppUtils.checkIsInstalled(SdkContextHolder.getContext(), PACKAGE_NAME_TOMS)) {
            log("TOMS client not installed");
            if (listener != null) {
                listener.onError(-5, "TOMS client not installed");
            }
            return;
        }
        boolean actionExist = Utils.isServiceActionExist(SdkContextHolder.getContext(), PACKAGE_NAME_TOMS, ACTION_TOMS_SERVICE);
        if (!actionExist) {
            log("The TOMS client version is low and does not support this function");
            if (listener != null) {
                listener.onError(1, "The TOMS client version is low and does not support this function");
            }
            return;
        }
        if (TextUtils.isEmpty(tid)) {
            if (listener != null) {
                listener.onError(-3, "TID should not be null");
            }
            return;
        }
        Intent intent = new Intent(ACTION_TOMS_SERVICE).setPackage(PACKAGE_NAME_TOMS);
        new OneShotServiceCaller<IMtmsService>(SdkContextHolder.getContext(), intent, "TOMSClientAPIManager-setTid", new OneShotServiceCaller.Callback() {
            @Override
            public void onError(int errorCode, String msg) {
                loge("setTid onError code: " + errorCode + ", msg: " + msg);
                if (listener != null) {
                    listener.onError(errorCode, msg);
                }
            }
        }) {
            @Override
            protected IMtmsService asInterface(IBinder binder) {
                return IMtmsService.Stub.asInterface(binder);
            }

            @Override
            protected void onServiceReady(final IMtmsService service) {
                // The AIDL call runs off the connection callback thread. Every result path
                // unbinds.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            service.setTid(new TidListener.Stub() {
                                @Override
                                public void onSuccess() throws RemoteException {
                                    if (listener != null) {
                                        listener.onSuccess();
                                    }
                                    safeUnbind();
                                }

                                @Override
                                public void onError(String message) throws RemoteException {
                                    if (listener != null) {
                                        listener.onError(-4, message);
                                    }
                                    safeUnbind();
                                }
                            }, tid);
                        } catch (Exception e) {
                            loge(e.getMessage());
                            if (listener != null) {
                                listener.onError(-1, e.getMessage());
                            }
                            safeUnbind();
                        }
                    }
                }.start();
            }
        }.start();
    }

    /**
     * Reports a single int through onResult: 1 when the client lacks the update-notification
     * action, 0 when the service accepts, 2 when it refuses or the call throws, and the negative
     * OneShotServiceCaller code when binding fails.
     */
    public void addUpdateAppNotification(Context context, IAddUpdateAppNotificationListener listener) {
        log("add Update App Notification");
        boolean actionExist = Utils.isServiceActionExist(context, PACKAGE_NAME_TOMS, ACTION_UPDATE_NOTIFICATION_SERVICE);
        if (!actionExist) {
            if (listener != null) {
                listener.onResult(1);
            }
            return;
        }
        Intent intent = new Intent(ACTION_UPDATE_NOTIFICATION_SERVICE).setPackage(PACKAGE_NAME_TOMS);
        new OneShotServiceCaller<IUpdateNotificationTOMSService>(context, intent, "TOMSClientAPIManager-UpdateNotifyAdd", new OneShotServiceCaller.Callback() {
            @Override
            public void onError(int errorCode, String msg) {
                loge("UpdateNotifyAdd onError code: " + errorCode + ", msg: " + msg);
                if (listener != null) {
                    listener.onResult(errorCode);
                }
            }
        }) {
            @Override
            protected IUpdateNotificationTOMSService asInterface(IBinder binder) {
                return IUpdateNotificationTOMSService.Stub.asInterface(binder);
            }

            @Override
            protected void onServiceReady(final IUpdateNotificationTOMSService service) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            service.addUpdateNotification(context.getPackageName(), new IAddUpdateNotificationCallback.Stub() {
                                @Override
                                public void onResult(boolean result) throws RemoteException {
                                    log("Add update notification result=" + result);
                                    if (listener != null) {
                                        // Example: onResult(true) from the service gives the
                                        // listener 0; onResult(false) gives 2, the same value as a
                                        // call exception.
                                        listener.onResult(result ? 0 : 2);
                                    }
                                    safeUnbind();
                                }
                            });
                        } catch (Exception e) {
                            Log.e(TAG, "Add update notification failed", e);
                            if (listener != null) {
                                listener.onResult(2);
                            }
                            safeUnbind();
                        }
                    }
                }, "UpdateNotify-Add").start();
            }
        }.start();
    }

    /**
     * Silent counterpart with no listener: it returns at once if the action is missing, and the
     * finally block releases the binding whether or not the remote call threw.
     */
    public void removeUpdateAppNotification(Context context) {
        log("remove Update App Notification");
        boolean actionExist = Utils.isServiceActionExist(context, PACKAGE_NAME_TOMS, ACTION_UPDATE_NOTIFICATION_SERVICE);
        if (!actionExist) {
            return;
        }
        Intent intent = new Intent(ACTION_UPDATE_NOTIFICATION_SERVICE).setPackage(PACKAGE_NAME_TOMS);
        new OneShotServiceCaller<IUpdateNotificationTOMSService>(context, intent, "TOMSClientAPIManager-UpdateNotifyRemove", new OneShotServiceCaller.Callback() {
            @Override
            public void onError(int errorCode, String msg) {
                loge("UpdateNotifyRemove onError code: " + errorCode + ", msg: " + msg);
            }
        }) {
            @Override
            protected IUpdateNotificationTOMSService asInterface(IBinder binder) {
                return IUpdateNotificationTOMSService.Stub.asInterface(binder);
            }

            @Override
            protected void onServiceReady(final IUpdateNotificationTOMSService service) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            service.removeUpdateNotification(context.getPackageName());
                        } catch (Exception e) {
                            Log.e(TAG, "Remove update notification failed", e);
                        } finally {
                            safeUnbind();
                        }
                    }
                }, "UpdateNotify-Remove").start();
            }
        }.start();
    }

    /**
     * Single thread running handleUpdateApp, so update requests are bound one at a time; it also
     * hosts each request's 60 s timer.
     */
    private final ScheduledExecutorService updateAppExecutor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Only the action check runs on the caller's thread, answering 1 when it is absent;
     * runWhenUpdated is passed through to doUpdate unchanged.
     */
    public void startUpdateApp(final Context context, final boolean runWhenUpdated, final IUpdateAppResultListener listener) {
        log("Start update app");
        boolean actionExist = Utils.isServiceActionExist(context, PACKAGE_NAME_TOMS, ACTION_UPDATE_NOTIFICATION_SERVICE);
        if (!actionExist) {
            log("TOMS app does not support this method");
            if (listener != null) {
                listener.onError(1);
            }
            return;
        }
        updateAppExecutor.execute(new Runnable() {
            @Override
            public void run() {
                handleUpdateApp(context, runWhenUpdated, listener);
            }
        });
    }

    /**
     * Same latch handshake as handleGetToken: the executor waits until the service is ready or
     * binding fails. Outcomes reach the listener as onUpdated, the service's own error code, 2 on
     * a call exception, or 2 from the 60 s timer when no outcome has counted down doUpdateLatch by
     * then.
     */
    private void handleUpdateApp(final Context context, final boolean runWhenUpdated, final IUpdateAppResultListener listener) {
        final CountDownLatch latch = new CountDownLatch(1);
        Intent intent = new Intent(ACTION_UPDATE_NOTIFICATION_SERVICE).setPackage(PACKAGE_NAME_TOMS);
        new OneShotServiceCaller<IUpdateNotificationTOMSService>(context, intent, "TOMSClientAPIManager-startUpdateApp",
                new OneShotServiceCaller.Callback() {
            @Override
            public void onError(int errorCode, String msg) {
                loge("handleUpdateApp onError code: " + errorCode + ", msg: " + msg);
                // As in handleGetToken, a bind error here also opens the latch, so the executor
                // thread is not held by a failed bind.
                latch.countDown();
                if (listener != null) {
                    listener.onError(errorCode);
                }
            }
        }) {
            @Override
            protected IUpdateNotificationTOMSService asInterface(IBinder binder) {
                return IUpdateNotificationTOMSService.Stub.asInterface(binder);
            }

            @Override
            protected void onServiceReady(final IUpdateNotificationTOMSService service) {
                log("TOMS Service onServiceConnected");
                // Opened when the service is ready; the update itself continues on its own thread
                // while a 60 s timer runs on updateAppExecutor.
                latch.countDown();
                // Used only as a done marker: each outcome counts it down once, and the timer
                // reads getCount() instead of waiting on it.
                final CountDownLatch doUpdateLatch = new CountDownLatch(1);
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            service.doUpdate(context.getPackageName(), runWhenUpdated, new IUpdateCallback.Stub() {
                                @Override
                                public void onUpdated() throws RemoteException {
                                    if (listener != null) {
                                        listener.onUpdated();
                                    }
                                    safeUnbind();
                                    doUpdateLatch.countDown();
                                }

                                @Override
                                public void onError(int errorCode) throws RemoteException {
                                    if (listener != null) {
                                        listener.onError(errorCode);
                                    }
                                    safeUnbind();
                                    doUpdateLatch.countDown();
                                }
                            });
                        } catch (Exception e) {
                            loge(e.getMessage());
                            if (listener != null) {
                                listener.onError(2);
                            }
                            safeUnbind();
                            doUpdateLatch.countDown();
                        }
                    }
                }.start();
                updateAppExecutor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        // Example: no answer by 60 s leaves the count at 1, so the listener gets
                        // onError(2); an answer at 30 s already brought it to 0, so the timer does
                        // nothing.
                        if (doUpdateLatch.getCount() > 0 && listener != null) {
                            listener.onError(2);
                        }
                    }
                }, 60, TimeUnit.SECONDS);
            }
        }.start();
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Checks only that the client is installed (-5), then binds IMtmsService and calls
     * startKioskMode on a named thread. Service errors and call exceptions are both reported as
     * -2, with the service's message or the exception message; bind failures keep their own code.
     */
    public void startKioskMode(final Context context, final IStartKioskModeListener listener) {
        log("Start kiosk mode");
        if (!AppUtils.checkIsInstalled(context, PACKAGE_NAME_TOMS)) {
            log("TOMS client not installed");
            if (listener != null) {
                listener.onError(-5, "TOMS client not installed");
            }
            return;
        }
        Intent intent = new Intent(ACTION_TOMS_SERVICE).setPackage(PACKAGE_NAME_TOMS);
        new OneShotServiceCaller<IMtmsService>(context, intent, "TOMSClientAPIManager-StartKiosk", new OneShotServiceCaller.Callback() {
            @Override
            public void onError(int errorCode, String msg) {
                loge("StartKiosk onError code: " + errorCode + ", msg: " + msg);
                if (listener != null) {
                    listener.onError(errorCode, msg);
                }
            }
        }) {

            @Override
            protected IMtmsService asInterface(IBinder binder) {
                return IMtmsService.Stub.asInterface(binder);
            }

            @Override
            protected void onServiceReady(final IMtmsService service) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            service.startKioskMode(new KioskModeListener.Stub() {
                                @Override
                                public void onSuccess() throws RemoteException {
                                    log("startKioskMode success");
                                    if (listener != null) {
                                        listener.onSuccess();
                                    }
                                    safeUnbind();
                                }

                                @Override
                                public void onError(String errMsg) throws RemoteException {
                                    log("startKioskMode error=" + errMsg);
                                    if (listener != null) {
                                        listener.onError(-2, errMsg);
                                    }
                                    safeUnbind();
                                }
                            });
                        } catch (Exception e) {
                            Log.e(TAG, "startKioskMode exception", e);
                            if (listener != null) {
                                listener.onError(-2, e.getMessage());
                            }
                            safeUnbind();
                        }
                    }
                }, "KioskMode-Start").start();
            }
        }.start();
    }

    /**
     * Runs handUploadPaymentParameter one request at a time and hosts the 60 s answer timer of
     * each request.
     */
    private final ScheduledExecutorService uploadPaymentParameterExecutor = Executors.newSingleThreadScheduledExecutor();

    /**
     * Passes timeoutMS 0, which disables the per-call timer and leaves only the 60 s limits in
     * handUploadPaymentParameter.
     */
    public void uploadPaymentParameter(final Context context, final String paymentParameter, final IListener listener) {
        log("Upload payment parameters");
        uploadPaymentParameter(context, paymentParameter, 0, listener);
    }

    /**
     * Caller-thread checks: -5 when the client is missing and -3 for a null or empty parameter
     * string; everything else happens on uploadPaymentParameterExecutor.
     */
    public void uploadPaymentParameter(final Context context, final String paymentParameter, final int timeoutMS, final IListener listener) {
        log("Upload payment parameters, timeout: " + timeoutMS);
        if (!AppUtils.checkIsInstalled(context, PACKAGE_NAME_TOMS)) {
            log("TOMS client not installed");
            if (listener != null) {
                listener.onError(-5, "TOMS client not installed");
            }
            return;
        }
        if (TextUtils.isEmpty(paymentParameter)) {
            if (listener != null) {
                listener.onError(-3, "Payment parameter is empty");
            }
            return;
        }
        uploadPaymentParameterExecutor.execute(new Runnable() {
            @Override
            public void run() {
                handUploadPaymentParameter(context, paymentParameter, timeoutMS, listener);
            }
        });
    }

    /**
     * Up to three time limits apply: the executor waits at most 60 s for the service to become
     * ready or binding to fail, the optional timeoutMS timer starts once the service is ready, and
     * a 60 s answer timer runs on uploadPaymentParameterExecutor. The completed flag lets the
     * first of success, service error (-3), call exception (-1) or either timer (-4) reach the
     * listener; the latch wait below does not check it.
     */
    private void handUploadPaymentParameter(final Context context, final String paymentParameter, final int timeoutMS, final IListener listener) {
        final CountDownLatch latch = new CountDownLatch(1);
        Intent intent = new Intent(ACTION_TOMS_SERVICE).setPackage(PACKAGE_NAME_TOMS);
        new OneShotServiceCaller<IMtmsService>(context, intent, "TOMSClientAPIManager-UploadPaymentParam", new OneShotServiceCaller.Callback() {
            @Override
            public void onError(int errorCode, String msg) {
                loge("UploadPaymentParam onError code: " + errorCode + ", msg: " + msg);
                if (listener != null) {
                    listener.onError(errorCode, msg);
                }
                // The latch is opened after the listener returns, so the executor thread stays
                // blocked while the listener runs.
                latch.countDown();
            }
        }) {
            // Handle of the timeoutMS timer; it stays null when timeoutMS is 0 or negative, and
            // cancelTimeout cancels it once an answer wins.
            private ScheduledFuture<?> timeoutTask;
            // Ensures only one of success, error or timeout reaches the listener
            private final AtomicBoolean completed = new AtomicBoolean(false);

            @Override
            protected IMtmsService asInterface(IBinder binder) {
                return IMtmsService.Stub.asInterface(binder);
            }

            @Override
            protected void onServiceReady(final IMtmsService service) {
                latch.countDown();
                // A separate executor for the timeoutMS timer only. It is shut down right after
                // scheduling; by default a ScheduledThreadPoolExecutor still runs delayed tasks
                // already queued at shutdown, so the timer fires as scheduled and the thread ends
                // after it.
                final ScheduledExecutorService executorService = Executors.newSingleThreadScheduledExecutor();
                // Example: timeoutMS = 5000 and no answer, so at 5 s the listener gets -4 "Call
                // interface timeout" and the binding is released; the 60 s timer then finds
                // completed set and does nothing.
                if (timeoutMS > 0) {
                    timeoutTask = executorService.schedule(new Runnable() {
                        @Override
                        public void run() {
                            if (completed.compareAndSet(false, true)) {
                                loge("uploadPaymentParameter timeout");
                                if (listener != null) {
                                    listener.onError(-4, "Call interface timeout");
                                }
                                safeUnbind();
                            }
                        }
                    }, timeoutMS, TimeUnit.MILLISECONDS);
                }
                executorService.shutdown();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Each of the three outcomes checks completed first, so whichever of
                            // them or a timer sets it first is the only one that calls the
                            // listener.
                            service.uploadPaymentParameter(context.getPackageName(), paymentParameter, new Listener.Stub() {
                                @Override
                                public void onSuccess() throws RemoteException {
                                    if (completed.compareAndSet(false, true)) {
                                        log("uploadPaymentParameter success");
                                        cancelTimeout();
                                        if (listener != null) {
                                            listener.onSuccess();
                                        }
                                        safeUnbind();
                                    }
                                }

                                @Override
                                public void onError(String message) throws RemoteException {
                                    if (completed.compareAndSet(false, true)) {
                                        loge("uploadPaymentParameter error=" + message);
                                        cancelTimeout();
                                        if (listener != null) {
                                            listener.onError(-3, message);
                                        }
                                        safeUnbind();
                                    }
                                }
                            });
                        } catch (Exception e) {
                            if (completed.compareAndSet(false, true)) {
                                Log.e(TAG, "uploadPaymentParameter exception", e);
                                cancelTimeout();
                                if (listener != null) {
                                    listener.onError(-1, e.getMessage());
                                }
                                safeUnbind();
                            }
                        }
                    }
                }, "UploadPaymentParam").start();
                // This timer is separate from timeoutMS. If no answer arrives within 60 s the
                // listener receives -4 "Time out", unless another path already set the completed flag.
                uploadPaymentParameterExecutor.schedule(new Runnable() {
                    @Override
                    public void run() {
                        if (completed.compareAndSet(false, true) && listener != null) {
                            listener.onError(-4, "Time out");
                        }
                    }
                }, 60, TimeUnit.SECONDS);
            }

            // Called only by the winning stub or exception path: it cancels the timeoutMS task,
            // interrupting it if it is running, and counts down the latch, which onServiceReady
            // already opened; counting down a latch at zero has no effect.
            private void cancelTimeout() {
                if (timeoutTask != null) {
                    timeoutTask.cancel(true);
                }
                latch.countDown();
            }
        }.start();
        // Waits up to 60 s for ready or bind failure. Example: neither happens within 60 s, so
        // await returns false and the listener gets -4 "Time out" from this thread.
        boolean success = false;
        try {
            success = latch.await(60, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (!success) {
            if (listener != null) {
                listener.onError(-4, "Time out");
            }
        }
    }

    /**
     * configs is sent as given; the two-argument overload passes null. A null RequestLocationInfo
     * still yields onSuccess with an unfilled LocationInfo. Service errors map to -3, call
     * exceptions to -1, and bind failures keep their own code.
     */
    public void getLocation(final Context context, final Map<String, String> configs, final IGetLocationListener listener) {
        log("Get location");
        if (!AppUtils.checkIsInstalled(context, PACKAGE_NAME_TOMS)) {
            log("TOMS client not installed");
            if (listener != null) {
                listener.onError(-5, "TOMS client not installed");
            }
            return;
        }
        Intent intent = new Intent(ACTION_TOMS_SERVICE).setPackage(PACKAGE_NAME_TOMS);
        new OneShotServiceCaller<IMtmsService>(context, intent, "TOMSClientAPIManager-getLocation", new OneShotServiceCaller.Callback() {
            @Override
            public void onError(int errorCode, String msg) {
                loge("getLocation onError code: " + errorCode + ", msg: " + msg);
                if (listener != null) {
                    listener.onError(errorCode, msg);
                }
            }
        }) {

            @Override
            protected IMtmsService asInterface(IBinder binder) {
                return IMtmsService.Stub.asInterface(binder);
            }

            @Override
            protected void onServiceReady(final IMtmsService service) {
                new Thread() {
                    @Override
                    public void run() {
                        log("Do requestLocation");
                        try {
                            service.requestLocation(context.getPackageName(), configs, new RequestLocationListener.Stub() {
                                @Override
                                public void onSuccess(RequestLocationInfo info) throws RemoteException {
                                    LocationInfo locationInfo = new LocationInfo();
                                    if (info != null) {
                                        locationInfo.setLongitude(info.getLongitude());
                                        locationInfo.setLatitude(info.getLatitude());
                                        locationInfo.setLocationTime(info.getLocationTime());
                                        // The remote location type is stored in LocationInfo's
                                        // location-method field.
                                        locationInfo.setLocationMethod(info.getLocationType());
                                        locationInfo.setAddress(info.getAddress());
                                    }
                                    if (listener != null) {
                                        listener.onSuccess(locationInfo);
                                    }
                                    safeUnbind();
                                }

                                @Override
                                public void onError(String message) throws RemoteException {
                                    if (listener != null) {
                                        listener.onError(-3, message);
                                    }
                                    safeUnbind();
                                }
                            });
                        } catch (Exception e) {
                            loge(e.getMessage());
                            if (listener != null) {
                                listener.onError(-1, e.getMessage());
                            }
                            safeUnbind();
                        }
                    }
                }.start();
            }
        }.start();
    }

    /**
     * Same request with no configs map.
     */
    public void getLocation(Context context, IGetLocationListener listener) {
        log("Get location");
        getLocation(context, null, listener);
    }

    /**
     * Checks only that the client is installed (-5). Any bind failure, whatever its code, reaches
     * the listener as -2 "Bind service failed", and exceptions from the remote call give -1.
     */
    public void getServerTestURL(Context context, IGetServerTestURLListener listener) {
        log("Get TOMS server url");
        if (!AppUtils.checkIsInstalled(context, PACKAGE_NAME_TOMS)) {
            log("TOMS client not installed");
            if (listener != null) {
                listener.onError(-5, "TOMS client not installed");
            }
            return;
        }
        Intent intent = new Intent(ACTION_DEVICE_MANAGER_SERVICE).setPackage(PACKAGE_NAME_TOMS);
        new OneShotServiceCaller<IDeviceManagerService>(context, intent, "TOMSClientAPIManager-getLocation", new OneShotServiceCaller.Callback() {
            @Override
            public void onError(int errorCode, String msg) {
                loge("getLocation onError code: " + errorCode + ", msg: " + msg);
                if (listener != null) {
                    listener.onError(-2, "Bind service failed");
                }
            }
        }) {
            @Override
            protected IDeviceManagerService asInterface(IBinder binder) {
                return IDeviceManagerService.Stub.asInterface(binder);
            }

            @Override
            protected void onServiceReady(final IDeviceManagerService service) {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // The result is the service's app-store address with "/hb.html"
                            // appended; for example a returned value "X" gives "X/hb.html".
                            String url = service.getAppStoreUrl() + "/hb.html";
                            if (listener != null) {
                                listener.onSuccess(url);
                            }
                            safeUnbind();
                        } catch (Exception e) {
                            loge(e.getMessage());
                            if (listener != null) {
                                listener.onError(-1, e.getMessage());
                            }
                            safeUnbind();
                        }
                    }
                }.start();
            }
        }.start();
    }

    /**
     * Requires the client to be installed (-5) and a version code of at least 3628, otherwise 1;
     * for example 3627 is refused and 3628 is accepted. The config carries the caller's package
     * name plus the given title, description, time range and snapshot flag unchecked. Bind
     * failures reach the listener as -2.
     */
    public void extractTerminalLogs(Context context, String title, String description, long logStartTimestamp,
                                    long logEndTimestamp, boolean uploadTerminalStateSnapshot, IListener listener) {
        log("Extract terminal logs");
        if (!AppUtils.checkIsInstalled(context, PACKAGE_NAME_TOMS)) {
            log("TOMS client not installed");
            if (listener != null) {
                listener.onError(-5, "TOMS client not installed");
            }
            return;
        }
        long versionCode = Utils.getAppVersionCode(context, PACKAGE_NAME_TOMS);
        Log.i(TAG, "TOMS client version code: " + versionCode);
        if (versionCode < 3628) {
            log("The TOMS client version is low and does not support this function");
            if (listener != null) {
                listener.onError(1, "The TOMS client version is low and does not support this function");
            }
            return;
        }
        Intent intent = new Intent(ACTION_DEVICE_MANAGER_SERVICE).setPackage(PACKAGE_NAME_TOMS);
        new OneShotServiceCaller<IDeviceManagerService>(context, intent, "TOMSClientAPIManager-extractTerminalLogs", new OneShotServiceCaller.Callback() {
            @Override
            public void onError(int errorCode, String msg) {
                loge("extractTerminalLogs onError code: " + errorCode + ", msg: " + msg);
                if (listener != null) {
                    listener.onError(-2, "Bind service failed");
                }
            }
        }) {

            @Override
            protected IDeviceManagerService asInterface(IBinder binder) {
                return IDeviceManagerService.Stub.asInterface(binder);
            }

            @Override
            protected void onServiceReady(final IDeviceManagerService service) {
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            ExtractTerminalLogConfig config = new ExtractTerminalLogConfig();
                            config.setAppPackageName(context.getPackageName());
                            config.setTitle(title);
                            config.setDescription(description);
                            config.setLogStartTimestamp(logStartTimestamp);
                            config.setLogEndTimestamp(logEndTimestamp);
                            config.setUploadTerminalStateSnapshot(uploadTerminalStateSnapshot);
                            service.extractTerminalLogs(config, new ExtractTerminalLogCallback.Stub() {
                                @Override
                                public void onSuccess() throws RemoteException {
                                    if (listener != null) {
                                        listener.onSuccess();
                                    }
                                }

                                @Override
                                public void onError(int errorCode, String message) throws RemoteException {
                                    if (listener != null) {
                                        listener.onError(errorCode, message);
                                    }
                                }
                            });
                            // The binding is released as soon as extractTerminalLogs returns,
                            // without waiting for the success or error callback.
                            safeUnbind();
                        } catch (Exception e) {
                            loge(e.getMessage());
                            if (listener != null) {
                                listener.onError(-1, e.getMessage());
                            }
                            safeUnbind();
                        }
                    }
                }.start();
            }
        }.start();
    }


    private void log(String s) {
        Log.i(TAG, s);
    }

    private void loge(String s) {
        Log.e(TAG, s);
    }

    /**
     * Long-lived holder for IMtmsService; its constructor starts a connector HandlerThread when
     * the manager instance is built.
     */
    private final TOMSServiceHolder tomsHolder = new TOMSServiceHolder();

    /**
     * States recorded by BaseServiceHolder.updateState: BINDING on each bind attempt, then
     * CONNECTED or FAILED, DISCONNECTED when the connection drops, and IDLE after disconnect().
     */
    private enum ServiceState {
        IDLE,
        BINDING,
        CONNECTED,
        DISCONNECTED,
        FAILED
    }

    /**
     * Diagnostic record logged on every state change. bindCount counts bind attempts, not
     * successes, and lastFailReason keeps the most recent non-null reason even after a later
     * success.
     */
    private static class ServiceStatus {
        ServiceState state;
        int bindCount;
        long lastBindDurationMs;
        long lastStateTime;
        String lastFailReason;

        @Override
        public String toString() {
            return "state=" + state + ", bindCount=" + bindCount + ", lastBindDurationMs=" + lastBindDurationMs + ", lastFailReason=" + lastFailReason;
        }
    }

    // Keeps a long-lived binding to a TOMS service and queues listeners while binding
    private abstract class BaseServiceHolder<T> {
        /**
         * Guards service, isBound, isBinding, appContext, bindStartTime, pendingListeners and the
         * status fields written inside the locked blocks.
         */
        protected final Object lock = new Object();
        /**
         * Connect requests and listener notifications run on this thread in posting order; the
         * ServiceConnection callbacks themselves arrive on the main thread.
         */
        private final HandlerThread connectorThread;
        private final Handler connectorHandler;
        protected T service;
        protected boolean isBound;
        protected boolean isBinding;
        protected Context appContext;
        /**
         * Callers waiting for the current bind; notifyConnected or notifyFailed drains them in one
         * batch, and disconnect() drops them without a callback.
         */
        protected final List<IServiceConnectListener> pendingListeners = new ArrayList<>();
        protected long bindStartTime;
        protected final ServiceStatus status = new ServiceStatus();

        /**
         * Calls the abstract getServiceName() from the constructor, before subclass fields are
         * set, so subclasses must return a value that does not depend on their own fields;
         * TOMSServiceHolder returns a constant.
         */
        protected BaseServiceHolder() {
            connectorThread = new HandlerThread("ServiceConnector-" + getServiceName());
            connectorThread.start();
            connectorHandler = new Handler(connectorThread.getLooper());
        }

        protected abstract String getAction();

        protected abstract T asInterface(IBinder binder);

        protected abstract String getServiceName();

        /**
         * Already bound: onConnected is called right away. Otherwise the listener is queued and
         * only the first waiting caller starts bindService; callers arriving during BINDING just
         * wait. Example: three connect calls before the service connects give one bindService,
         * bindCount + 1, and all three listeners get onConnected in one batch.
         */
        void connect(final Context context, final IServiceConnectListener listener) {
            if (context == null) {
                if (listener != null) {
                    listener.onFailed("Context is null");
                }
                return;
            }
            connectorHandler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        log("isBound: " + isBound + ", isBinding: " + isBinding + ", service [" + getServiceName() + "]");
                        if (isBound && service != null) {
                            if (listener != null) {
                                log("[" + getServiceName() + "] is already bound");
                                listener.onConnected();
                            }
                            return;
                        }
                        if (listener != null) {
                            pendingListeners.add(listener);
                        }
                        if (isBinding) {
                            log("[" + getServiceName() + "] is binding");
                            return;
                        }
                        isBinding = true;
                        // The application context is kept rather than the caller's, so the binding
                        // is not tied to a single Activity's lifetime.
                        appContext = context.getApplicationContext();
                        bindStartTime = System.currentTimeMillis();
                        status.bindCount++;
                    }
                    // bindService runs outside the lock; from here the connection callbacks, or
                    // onBindFailed, finish the bind.
                    updateState(ServiceState.BINDING, null);
                    try {
                        Intent intent = new Intent(getAction());
                        intent.setPackage(PACKAGE_NAME_TOMS);
                        boolean ret = appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                        log("[" + getServiceName() + "] bindService result=" + ret);
                        if (!ret) {
                            // A false return means the service could not be bound, so the queued
                            // listeners are failed at once instead of waiting.
                            onBindFailed("bindService return false");
                        }
                    } catch (Exception e) {
                        onBindFailed(e.getMessage());
                    }
                }
            });
        }

        /**
         * Acts only when bound; a bind still in progress is not touched. Queued listeners are
         * cleared without being notified, and the state becomes IDLE.
         */
        void disconnect() {
            synchronized (lock) {
                if (!isBound || appContext == null) {
                    return;
                }
                try {
                    appContext.unbindService(connection);
                } catch (Exception ignored) {
                } finally {
                    service = null;
                    isBound = false;
                    isBinding = false;
                    pendingListeners.clear();
                }
            }
            updateState(ServiceState.IDLE, null);
        }

        /**
         * onServiceConnected stores the typed interface and releases the queue;
         * onServiceDisconnected only marks the holder unbound and notifies nobody, so a later
         * connect() goes through the bind path again.
         */
        private final ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                synchronized (lock) {
                    service = asInterface(binder);
                    isBound = true;
                    isBinding = false;
                    // Measured from the bindStartTime set in connect(); for example, a bind
                    // started at 1000 ms and connected at 1250 ms records 250.
                    status.lastBindDurationMs = System.currentTimeMillis() - bindStartTime;
                }
                updateState(ServiceState.CONNECTED, null);
                notifyConnected();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                synchronized (lock) {
                    service = null;
                    isBound = false;
                    isBinding = false;
                }
                updateState(ServiceState.DISCONNECTED, "service disconnected");
            }
        };

        /**
         * Clears isBinding so a later connect() can retry, records the reason and fails every
         * queued listener.
         */
        protected void onBindFailed(String reason) {
            synchronized (lock) {
                isBinding = false;
                status.lastFailReason = reason;
            }
            updateState(ServiceState.FAILED, reason);
            notifyFailed(reason);
        }

        /**
         * Copies and clears the queue under the lock, then calls the listeners outside it. A
         * listener that calls connect() again does not block on the lock; its request is posted
         * and runs after this batch, when the holder is already bound.
         */
        protected void notifyConnected() {
            connectorHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<IServiceConnectListener> listeners;
                    synchronized (lock) {
                        listeners = new ArrayList<>(pendingListeners);
                        pendingListeners.clear();
                    }
                    for (IServiceConnectListener l : listeners) {
                        l.onConnected();
                    }
                }
            });
        }

        /**
         * Same copy-then-call pattern as notifyConnected, with onFailed and the failure reason for
         * each queued listener.
         */
        protected void notifyFailed(String reason) {
            connectorHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<IServiceConnectListener> listeners;
                    synchronized (lock) {
                        listeners = new ArrayList<>(pendingListeners);
                        pendingListeners.clear();
                    }
                    for (IServiceConnectListener l : listeners) {
                        l.onFailed(reason);
                    }
                }
            });
        }

        /**
         * Overwrites lastFailReason only when reason is non-null, so a CONNECTED entry keeps the
         * previous failure text visible in the log.
         */
        protected void updateState(ServiceState state, String reason) {
            status.state = state;
            status.lastStateTime = System.currentTimeMillis();
            if (reason != null) {
                status.lastFailReason = reason;
            }
            log("[" + getServiceName() + "] " + status);
        }

        /**
         * Returns the live status object itself rather than a copy.
         */
        ServiceStatus getStatus() {
            return status;
        }

        /**
         * Read without the lock; null before the first connection and after a disconnect.
         */
        T getService() {
            return service;
        }
    }

    /**
     * Binds ACTION_TOMS_SERVICE in PACKAGE_NAME_TOMS and exposes it as IMtmsService.
     */
    private final class TOMSServiceHolder extends BaseServiceHolder<IMtmsService> {
        @Override
        protected String getAction() {
            return ACTION_TOMS_SERVICE;
        }

        @Override
        protected IMtmsService asInterface(IBinder binder) {
            return IMtmsService.Stub.asInterface(binder);
        }

        @Override
        protected String getServiceName() {
            return "TOMSService";
        }
    }

    // Binds a service for a single call, with bind timeout and binder death handling
    private static abstract class OneShotServiceCaller<T extends IInterface> {
        /**
         * Limit between an accepted bindService call and onServiceConnected; it does not cover the
         * remote call made in onServiceReady.
         */
        private static final long BIND_TIMEOUT_MS = 3000L;

        /**
         * Codes passed to Callback.onError: -6 disconnect or binder death, -9 bindService returned
         * false, -10 no connection within BIND_TIMEOUT_MS, -99 an exception while binding or
         * preparing the service. Several public methods forward these to their listeners
         * unchanged.
         */
        private static final int ERROR_DISCONNECTED = -6;
        private static final int ERROR_BIND_FAILED = -9;
        private static final int ERROR_TIMEOUT = -10;
        private static final int ERROR_EXCEPTION = -99;

        /**
         * The bind timeout is posted to the main looper, the same thread that receives the
         * ServiceConnection callbacks, so the timeout check and the connected update run on one
         * thread.
         */
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private final Context appContext;
        private final Intent intent;
        private final String tag;
        private final Callback callback;
        /**
         * Volatile so the unlocked fast-path check in safeUnbind sees the write made under the
         * lock; once true, this caller is finished and never binds again.
         */
        private volatile boolean unbound = false;
        private volatile boolean connected = false;

        private Runnable timeoutRunnable;
        private IBinder.DeathRecipient deathRecipient;

        /**
         * Receives only bind-level failures; the outcome of the remote call is reported by the
         * subclass through its own listener.
         */
        public interface Callback {
            void onError(int errorCode, String msg);
        }

        /**
         * Keeps only the application context; a null context throws here, before anything is
         * bound.
         */
        OneShotServiceCaller(Context context, Intent intent, String tag, Callback callback) {
            this.appContext = context.getApplicationContext();
            this.intent = intent;
            this.tag = tag;
            this.callback = callback;
        }

        /**
         * Call once after construction: it binds and returns immediately, and onServiceReady runs
         * later on the main thread. A refused bind reports -9 and an exception reports -99, and
         * both release the binding at once.
         */
        final void start() {
            try {
                boolean bindResult = appContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                Log.i(tag, "bindService result=" + bindResult);
                if (!bindResult) {
                    notifyError(ERROR_BIND_FAILED, "Service binding failed");
                    safeUnbind();
                    return;
                }
                startBindTimeout();
            } catch (Exception e) {
                Log.e(tag, "bindService exception", e);
                notifyError(ERROR_EXCEPTION, "Internal service error");
                safeUnbind();
            }
        }

        protected abstract T asInterface(IBinder binder);

        protected abstract void onServiceReady(T service);

        private final ServiceConnection serviceConnection = new ServiceConnection() {
            // Order matters: connected is set and the timeout cancelled first so the timer cannot
            // fire mid-setup, then the death recipient is linked and isBinderAlive is checked to
            // catch a binder that died before linking. Only a live binder reaches onServiceReady,
            // and an exception thrown from it is handled like binder death, giving -6.
            @Override
            public void onServiceConnected(final ComponentName name, final IBinder service) {
                Log.i(tag, "Service connected: " + name);
                try {
                    connected = true;
                    cancelBindTimeout();
                    deathRecipient = new IBinder.DeathRecipient() {
                        @Override
                        public void binderDied() {
                            Log.e(tag, "Binder died: " + name);
                            // binderDied runs on a binder thread; posting to the main looper keeps
                            // handleBinderDied on the same thread as the other connection
                            // callbacks.
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                @Override
                                public void run() {
                                    handleBinderDied(service);
                                }
                            });
                        }
                    };
                    service.linkToDeath(deathRecipient, 0);
                    if (!service.isBinderAlive()) {
                        Log.w(tag, "binder already dead");
                        handleBinderDied(service);
                        return;
                    }
                    T svc = asInterface(service);
                    try {
                        onServiceReady(svc);
                    } catch (Exception e) {
                        Log.e(tag, "call exception", e);
                        handleBinderDied(service);
                    }
                } catch (Exception e) {
                    // Catches failures from linkToDeath, asInterface or the setup steps;
                    // exceptions from onServiceReady are handled by the inner try. It reports -99.
                    Log.e(tag, "onServiceReady exception", e);
                    notifyError(ERROR_EXCEPTION, "Internal service error");
                    safeUnbind();
                }
            }

            // Reports -6 and gives up instead of waiting for the system to reconnect; the unbind
            // that follows also ends any such reconnection.
            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.w(OneShotServiceCaller.this.tag, "Service disconnected: " + name);
                notifyError(ERROR_DISCONNECTED, "Service disconnected");
                connected = false;
                safeUnbind();
            }
        };

        /**
         * Cancels any earlier timer first so only one is pending. Example: bind accepted at t = 0
         * and no connection by 3000 ms gives -10 "Service binding timeout" and an unbind; a
         * connection at 2000 ms cancels the timer instead.
         */
        private void startBindTimeout() {
            Log.d(tag, "startBindTimeout");
            cancelBindTimeout();
            timeoutRunnable = new Runnable() {
                @Override
                public void run() {
                    if (!connected) {
                        Log.e(tag, "bind timeout");
                        notifyError(ERROR_TIMEOUT, "Service binding timeout");
                        safeUnbind();
                    }
                }
            };
            mainHandler.postDelayed(timeoutRunnable, BIND_TIMEOUT_MS);
        }

        private void cancelBindTimeout() {
            Log.d(tag, "cancelBindTimeout");
            if (timeoutRunnable != null) {
                mainHandler.removeCallbacks(timeoutRunnable);
                timeoutRunnable = null;
            }
        }

        /**
         * Exceptions thrown by the callback are caught and logged, then the binding is released;
         * callers that call safeUnbind again afterwards hit the unbound guard and nothing more
         * happens.
         */
        private void notifyError(int code, String msg) {
            Log.d(tag, "notifyError code: " + code + ", msg: " + msg);
            try {
                callback.onError(code, msg);
            } catch (Exception e) {
                Log.e(tag, "callback error: " + e);
            }
            safeUnbind();
        }

        /**
         * Reports -6, releases the binding, then unlinks the recipient so it cannot fire again; a
         * failure to unlink is ignored.
         */
        private void handleBinderDied(IBinder binder) {
            Log.w(tag, "handleBinderDied");
            notifyError(ERROR_DISCONNECTED, "Service disconnected");
            safeUnbind();
            try {
                if (binder != null && deathRecipient != null) {
                    binder.unlinkToDeath(deathRecipient, 0);
                }
            } catch (Exception ignored) {
            }
            deathRecipient = null;
        }

        /**
         * Idempotent: the volatile check skips the lock on later calls, and the re-check inside
         * the lock lets only the first caller, from any thread, reach unbindService. It also
         * cancels a pending bind timeout, so a caller that finished early does not later receive
         * -10.
         */
        protected final void safeUnbind() {
            if (unbound) {
                return;
            }
            synchronized (this) {
                if (unbound) {
                    return;
                }
                unbound = true;
            }
            cancelBindTimeout();
            try {
                appContext.unbindService(serviceConnection);
                Log.i(tag, "Service unbound");
            } catch (Exception e) {
                Log.w(tag, "unbindService failed", e);
            }
        }
    }
}
