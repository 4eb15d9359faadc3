/*
 * Keeps a single AIDL binding to an external terminal service and exposes its operations as
 * callback methods. Most public operations check isConnected and the stub; if either is missing
 * they call doBind, which issues bindService and, on a new thread, waits up to three seconds on a
 * latch before passing isConnected to the continuation. The ServiceConnection stores the stub,
 * sets the flag and counts the latch down, and init must have stored a Context before any bind or
 * availability check. Exchange responses return through CallbackStub, which picks the result class
 * by serviceType and keeps delivering until an end flag or failure.
 */
package com.selveto.nexo.scap.retailer.sdk.executors.aidl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.selveto.hyperterminal.aidl.ICallback;
import com.selveto.hyperterminal.aidl.IHyperTerminalService;
import com.selveto.hyperterminal.aidl.SettingRequest;
import com.selveto.nexo.base.utils.AppUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseExchangePayload;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ErrorCode;
import com.selveto.nexo.scap.retailer.sdk.framework.executors.BaseExchangeExecutor;
import com.selveto.nexo.scap.retailer.sdk.framework.log.Logger;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BeanFunctionMapping;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.service.ServiceResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.BeanGsonUtil;
import com.selveto.nexo.scap.retailer.sdk.settings.DiscoveredTerminalInfo;
import com.selveto.nexo.scap.retailer.sdk.settings.TerminalServiceInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class HyperTerminalAIDLConnectionManager {
    private static final String TAG = "AIDLConnectionManager";
    /**
     * Assigned from the binder in onServiceConnected and not reset on disconnect, so a non-null
     * value alone does not mean the binding is live; the gates test isConnected as well.
     */
    private IHyperTerminalService hyperTerminalService;
    /**
     * Volatile so the connection callback sees the latch doBind published. It is replaced only
     * when absent or already counted down, so doBind calls made during one pending bind share it.
     */
    private volatile CountDownLatch latch;
    private static final HyperTerminalAIDLConnectionManager instance;

    private ServiceConnection serviceConnection;
    private Intent bindIntent;

    /**
     * True between onServiceConnected and onServiceDisconnected; doBind reports whatever value it
     * holds when its wait ends, and a failed asInterface leaves it unchanged.
     */
    private boolean isConnected;
    private Context context;

    private HyperTerminalAIDLConnectionManager() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                Logger.i(TAG, "onServiceDisconnected: " + componentName.getPackageName());
                isConnected = false;
            }

            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                Logger.i(TAG, "onServiceConnected" + componentName.getPackageName());
                try {
                    hyperTerminalService = IHyperTerminalService.Stub.asInterface(iBinder);
                    isConnected = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.e(TAG, "Bind SCAP service exception:" + e);
                }
                // Releases the doBind waiting thread before its 3-second limit. latch stays null
                // until doBind has created one.
                if (latch != null)
                    latch.countDown();
            }
        };
        bindIntent = new Intent();
        // Explicit class name, so the intent targets exactly one service component;
        // isServiceAvailable resolves this same intent.
        bindIntent.setClassName("com.selveto.hyperterminal", "com.selveto.hyperterminal.HyperTerminalService");
    }


    static {
        instance = new HyperTerminalAIDLConnectionManager();
    }


    public static HyperTerminalAIDLConnectionManager getInstance() {
        return instance;
    }

    /**
     * The context is kept for every later bind and package query. The early bind runs only if the
     * target app is enabled and its result is dropped; later calls recheck isConnected themselves.
     */
    public void init(Context context) {
        this.context = context;
        if (AppUtils.isAppEnabled(context, "com.selveto.hyperterminal")) {
            doBind((success) -> {
            });
        }
    }

    /**
     * When not bound, the continuation runs on doBind's worker thread, and a bind that fails or
     * times out answers ERROR_AIDL_REQUEST_FAILED without sending the request.
     */
    public void callService(String req, BaseExchangeExecutor.ExchangeCallback callback) {
        if (isConnected && hyperTerminalService != null) {
            call(req, callback);
        } else {
            doBind((iSConnected) -> {
                if (!iSConnected) {
                    callback.onError(ErrorCode.ERROR_AIDL_REQUEST_FAILED, "HyperTerminal bind failed!");
                } else {
                    call(req, callback);
                }
            });

        }
    }

    /**
     * A successful send returns at once and results arrive later through CallbackStub; any
     * exception while sending, such as a RemoteException from a dead binder, becomes error 999
     * carrying the exception text.
     */
    private void call(String req, BaseExchangeExecutor.ExchangeCallback callback) {
        try {
            hyperTerminalService.callService(req, new CallbackStub(callback));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onError(999, String.valueOf(e));
        }
    }


    /**
     * Same gate-then-bind pattern as callService; a failed bind answers false without touching the
     * stub.
     */
    public void setParameter(String key, String value, FunctionVoid1<Boolean> callback) {
        if (isConnected && hyperTerminalService != null) {
            doSetParameter(key, value, callback);
        } else {
            doBind((iSConnected) -> {
                if (!iSConnected) {
                    callback.invoke(false);
                } else {
                    doSetParameter(key, value, callback);
                }
            });
        }
    }

    public void changeTransportMode(String transportName, FunctionVoid1<Boolean> callback) {
        if (isConnected && hyperTerminalService != null) {
            doChangeTransportMode(transportName, callback);
        } else {
            doBind((iSConnected) -> {
                if (!iSConnected) {
                    callback.invoke(false);
                } else {
                    doChangeTransportMode(transportName, callback);
                }
            });
        }
    }


    /**
     * Bind failure and RemoteException both answer an empty string rather than null.
     */
    public void getCurrentTransportName(FunctionVoid1<String> callback) {
        if (isConnected && hyperTerminalService != null) {
            getCurrentTransport(callback);
        } else {
            doBind(iSConnected -> {
                if (!iSConnected) {
                    callback.invoke("");
                } else {
                    getCurrentTransport(callback);
                }
            });
        }
    }

    /**
     * Has no callback: a RemoteException is only printed, and when the bind fails the setting is
     * not sent.
     */
    public void updateCommonSetting(SettingRequest settingRequest) {
        if (isConnected && hyperTerminalService != null) {
            try {
                hyperTerminalService.executeCommand(settingRequest);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            doBind(iSConnected -> {
                if (iSConnected) {
                    try {
                        hyperTerminalService.executeCommand(settingRequest);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void showAllService(FunctionVoid1<List<TerminalServiceInfo>> callback) {
        if (isConnected && hyperTerminalService != null) {
            showService(callback);
        } else {
            doBind(iSConnected -> {
                if (!iSConnected) {
                    callback.invoke(new ArrayList<>());
                } else {
                    showService(callback);
                }
            });
        }
    }

    /**
     * Unlike showAllService, a failed bind or RemoteException answers null, so callers must handle
     * a null list; successful results arrive later through the ICallback.
     */
    public void startDiscover(FunctionVoid1<List<DiscoveredTerminalInfo>> callback) {
        if (isConnected && hyperTerminalService != null) {
            startDiscoverService(callback);
        } else {
            doBind(iSConnected -> {
                if (!iSConnected) {
                    callback.invoke(null);
                } else {
                    startDiscoverService(callback);
                }
            });
        }
    }

    public void stopDiscover() {
        if (isConnected && hyperTerminalService != null) {
            stopDiscoverService();
        } else {
            doBind(iSConnected -> {
                if (iSConnected && hyperTerminalService != null) {
                    stopDiscoverService();
                }
            });
        }
    }

    public void chooseRememberStragety(int stragety) {

    }

    private void showService(FunctionVoid1<List<TerminalServiceInfo>> callback) {
        try {
            // showAllService returns JSON text; getListType builds the List<TerminalServiceInfo>
            // type so Gson creates typed elements instead of generic maps.
            callback.invoke(GsonUtils.fromJson(hyperTerminalService.showAllService(),GsonUtils.getListType(TerminalServiceInfo.class)));
        } catch (RemoteException e) {
            e.printStackTrace();
            callback.invoke(new ArrayList<>());
        }
    }

    private void startDiscoverService(FunctionVoid1<List<DiscoveredTerminalInfo>> callback) {
        try {
            hyperTerminalService.startDiscover(new ICallback.Stub() {
                @Override
                public void onResult(String response) throws RemoteException {
                    // Each remote onResult is parsed into a typed list and passed straight to the
                    // caller on the binder thread that delivered it.
                    List<DiscoveredTerminalInfo> responseParam = GsonUtils.fromJson(response,GsonUtils.getListType(DiscoveredTerminalInfo.class));
                    callback.invoke(responseParam);
                }

                @Override
                public void onFail(String errorInfo) throws RemoteException {

                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            callback.invoke(null);
        }
    }

    private void stopDiscoverService() {
        try {
            hyperTerminalService.stopDiscover();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public void chooseDefaultTerminal(String sn, FunctionVoid1<Boolean> callback) {
        if (isConnected && hyperTerminalService != null) {
            chooseTarget(sn, callback);
        } else {
            doBind(iSConnected -> {
                if (!iSConnected) {
                    callback.invoke(false);
                } else {
                    chooseTarget(sn, callback);
                }
            });
        }
    }

    private void chooseTarget(String sn, FunctionVoid1<Boolean> callback) {
        try {
            callback.invoke(hyperTerminalService.chooseTarget(sn));
        } catch (RemoteException e) {
            e.printStackTrace();
            callback.invoke(false);
        }
    }


    /**
     * Can be called while a bind is already pending; each call gets its own waiting thread and its
     * own callback invocation.
     */
    public void doBind(FunctionVoid1<Boolean> callback) {
        Logger.i(TAG, "====start bind");
        if (bindIntent == null) {
            Logger.i(TAG, "bind intent is null");
            callback.invoke(false);
            return;
        }

        final CountDownLatch waitLatch;
        synchronized (this) {
            // Example: thread A finds no latch and creates L with count 1; thread B calls before
            // the service connects, finds L still at 1 and reuses it, so one onServiceConnected
            // releases both. A latch already at zero is replaced so a new wait does not return at
            // once.
            if (latch == null || latch.getCount() == 0) {
                latch = new CountDownLatch(1);
            }
            waitLatch = latch;
        }
        // bindService is issued on every call even if a bind is pending; BIND_AUTO_CREATE creates
        // the service if it is not running.
        context.bindService(bindIntent, serviceConnection, Context.BIND_IMPORTANT | Context.BIND_AUTO_CREATE);
        new Thread(() -> {
            try {
                // await returns on countDown or after three seconds and its return value is
                // ignored, so a connection that completes after the timeout is still reported as
                // false for this call.
                waitLatch.await(3, TimeUnit.SECONDS);
                Logger.i(TAG, "bind result: " + isConnected);
                callback.invoke(isConnected);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }).start();

    }

    /**
     * Only asks PackageManager whether the explicit intent resolves to an installed service; it
     * neither binds nor looks at isConnected, and it reads the context set by init.
     */
    public boolean isServiceAvailable() {
        if (bindIntent == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> services = pm.queryIntentServices(bindIntent, 0);
        return services != null && !services.isEmpty();
    }


    private void getCurrentTransport(FunctionVoid1<String> callback) {
        try {
            callback.invoke(hyperTerminalService.getCurrentTransportName());
        } catch (RemoteException e) {
            e.printStackTrace();
            callback.invoke("");
        }
    }

    private void getAllService(FunctionVoid1<List<TerminalServiceInfo>> callback) {
        try {
            callback.invoke(GsonUtils.fromJson(hyperTerminalService.showAllService(), GsonUtils.getListType(TerminalServiceInfo.class)));
        } catch (RemoteException e) {
            e.printStackTrace();
            callback.invoke(new ArrayList<>());
        }
    }

    private void doSetParameter(String key, String value, FunctionVoid1<Boolean> callback) {
        try {
            callback.invoke(hyperTerminalService.setParameter(key, value));
        } catch (RemoteException e) {
            e.printStackTrace();
            callback.invoke(false);
        }
    }

    private void doChangeTransportMode(String transportName, FunctionVoid1<Boolean> callback) {
        try {
            callback.invoke(hyperTerminalService.changeTransportMode(transportName));
        } catch (RemoteException e) {
            e.printStackTrace();
            callback.invoke(false);
        }
    }

    /**
     * One stub is created per request in call, so its callback field tracks the life of a single
     * exchange.
     */
    public static class CallbackStub extends ICallback.Stub {

        private BaseExchangeExecutor.ExchangeCallback callback;

        public CallbackStub(BaseExchangeExecutor.ExchangeCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onResult(String response) throws RemoteException {
            if (callback == null) {
                return;
            }

            // This first parse only reads serviceType; when it yields null the response is dropped
            // with no callback.
            BaseExchangePayload exchangePayload = BeanGsonUtil.fromJson(response, BaseExchangePayload.class);
            if (exchangePayload == null)
                return;

            // Look up the result class registered for this serviceType
            Class<? extends BaseRetailerResult> resultClass =
                    BeanFunctionMapping.getResultClassByServiceType(exchangePayload.serviceType);
            if (resultClass == null) {
                // Fallback: use ServiceResult as a generic container for unknown serviceType
                Timber.i("No registered result class for serviceType: %s, falling back to generic ServiceResult", exchangePayload.serviceType);
                resultClass = ServiceResult.class;
            }

            // Parse with TypeToken so Gson generates the correct generic type
            Type parameterizedType = TypeToken.getParameterized(ExchangeResult.class, resultClass).getType();
            ExchangeResult<? extends BaseRetailerResult> exchangeResult = BeanGsonUtil.fromJson(response, parameterizedType);

            if (exchangeResult != null) {
                callback.onResult(exchangeResult);
            }

            // endFlag marks the last response of the exchange; until it arrives every parsed
            // response is passed on, so one request can produce several onResult calls.
            if (exchangeResult != null && exchangeResult.endFlag) {
                callback = null;
            }
        }

        @Override
        public void onFail(String errorInfo) throws RemoteException {
            Timber.e("------------------->errorInfo:%s", errorInfo);
            // A failure ends the exchange: it is reported once with code 999 and the callback is
            // cleared so later responses are ignored.
            if (callback != null) {
                callback.onError(999, errorInfo);
                callback = null;
            }
        }

    }

}
