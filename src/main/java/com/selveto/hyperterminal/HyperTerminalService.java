/*
 * Bound service that answers calls from other apps over AIDL. Exchange requests are forwarded,
 * with a fresh id, the caller's package name and an AidlRespSender, to the HyperTerminalManager
 * singleton, which answers later through that sender. Setting, transport and discovery calls go to
 * a handler owned by this service; the calls that must return a value wait for the handler's
 * callback through await, falling back to a default after a timeout.
 */
package com.selveto.hyperterminal;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import com.blankj.utilcode.util.GsonUtils;
import com.selveto.hyperterminal.aidl.ICallback;
import com.selveto.hyperterminal.aidl.IHyperTerminalService;
import com.selveto.hyperterminal.aidl.SettingRequest;
import com.selveto.hyperterminal.transport.base.BaseChannelRespSender;
import com.selveto.hyperterminal.transport.common.Channel;
import com.selveto.hyperterminal.transport.common.ChannelDataType;
import com.selveto.nexo.base.utils.UUIDUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid1;
import com.selveto.nexo.scap.retailer.sdk.hyperterminal.HyperTerminalSettingsHandler;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * The AIDL service the retailer SDK binds (HyperTerminalAIDLConnectionManager): exchanges go to
 * HyperTerminalManager on the AIDL channel, settings and discovery to the local settings handler.
 */
public class HyperTerminalService extends Service {

    private final HyperTerminalSettingsHandler settings = new HyperTerminalSettingsHandler(true);

    /**
     * The methods of this stub are invoked on binder threads, so await blocks a binder thread
     * rather than the main thread.
     */
    private final IHyperTerminalService.Stub binder = new IHyperTerminalService.Stub() {
        @Override
        public void callService(String req, ICallback callback) {
            // The caller is identified from the calling uid of this binder transaction, which is
            // only available while the call is being handled.
            String caller = getPackageManager().getNameForUid(Binder.getCallingUid());
            HyperTerminalManager.getInstance().dispatch(UUIDUtils.uuid(), Channel.AIDL, caller, req,
                    new AidlRespSender(callback));
        }

        @Override
        public boolean setParameter(String key, String value) {
            return HyperTerminalManager.getInstance().setParameter(key, value);
        }

        @Override
        public boolean changeTransportMode(String transportName) {
            // Returns false if the handler does not answer within the timeout.
            return await(callback -> settings.changeTransportMode(transportName, callback), false);
        }

        @Override
        public String getCurrentTransportName() {
            // A timeout yields an empty name rather than null.
            return await(settings::getCurrentTransportName, "");
        }

        @Override
        public void executeCommand(SettingRequest settingRequest) {
            settings.updateSetting(settingRequest);
        }

        @Override
        public String showAllService() {
            // On timeout await gives null, which is still passed to toJson.
            return GsonUtils.toJson(await(settings::showAllService, null));
        }

        @Override
        public void startDiscover(ICallback callback) {
            // Each list the handler reports is sent on as JSON; if the caller's process is gone
            // the RemoteException is only logged.
            settings.startDiscover(terminals -> {
                try {
                    callback.onResult(GsonUtils.toJson(terminals));
                } catch (RemoteException e) {
                    Timber.e(e);
                }
            });
        }

        @Override
        public void stopDiscover() {
            settings.stopDiscover();
        }

        @Override
        public boolean chooseTarget(String sn) {
            return await(callback -> settings.chooseDefaultTerminal(sn, callback), false);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /** Runs a call that answers through a callback and waits for its answer (the fallback after 10 s). */
    private static <T> T await(FunctionVoid1<FunctionVoid1<T>> call, T fallback) {
        CompletableFuture<T> answer = new CompletableFuture<>();
        // The handler's callback completes the future, so an answer that arrives before get is
        // returned at once and one that arrives after the timeout is ignored.
        call.invoke(answer::complete);
        try {
            // Timeout, interruption and an exceptional completion all end in the logged fallback.
            return answer.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            Timber.e(e);
            return fallback;
        }
    }

    /** Hands each result of the exchange, and its error, back to the caller's ICallback. */
    private static class AidlRespSender extends BaseChannelRespSender.BlockAfterEnd {
        private final ICallback callback;

        AidlRespSender(ICallback callback) {
            this.callback = callback;
        }

        @Override
        protected boolean doSendResp(ChannelDataType type, String resultString, byte[] resultBytes, boolean endFlag) {
            try {
                // Text results are sent as they are; byte results are decoded with the platform
                // default charset.
                callback.onResult(resultString != null ? resultString : new String(resultBytes));
                return true;
            } catch (RemoteException e) {
                Timber.e(e);
                return false;
            }
        }

        @Override
        public boolean sendExchangeError(int code, String msg) {
            // The check and the set of isEnded happen under one lock, so only the first end
            // reaches the caller; a later error call returns false without calling onFail.
            synchronized (this) {
                if (isEnded) {
                    return false;
                }
                isEnded = true;
            }
            try {
                callback.onFail(msg);
                return true;
            } catch (RemoteException e) {
                Timber.e(e);
                return false;
            }
        }
    }
}
