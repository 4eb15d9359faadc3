/*
 * Sends one exchange to a bound provider service over AIDL and relays the provider's replies back
 * to an ExchangeCallback. When the binding connects, onServiceConnected encodes the request as
 * JSON or as XML built from a DocumentWrapper. It records in two static maps which encoding was
 * used and which request wrapper the reply must be paired with. It then watches the provider's
 * binder for death and passes the payload with a LocalServiceCallback stub. The stub decodes each
 * reply with the same encoding, and once a reply carries endFlag, or the provider dies, it drops
 * its map entries and runs clearConnection.
 */
package com.selveto.nexo.scap.retailer.sdk.executors.local;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.gson.reflect.TypeToken;
import com.selveto.hipay.core.HiServiceCallback;
import com.selveto.hipay.core.IHiServiceEntryPoint;
import com.selveto.nexo.base.utils.functions.FunctionVoid;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.casp.msgdef.xstream.DocumentWrapperSerializer;
import com.selveto.nexo.scap.retailer.sdk.framework.BeanMapperFactory;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseExchangePayload;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.framework.consts.ErrorCode;
import com.selveto.nexo.scap.retailer.sdk.framework.executors.BaseExchangeExecutor;
import com.selveto.nexo.scap.retailer.sdk.framework.log.Logger;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BeanFunctionMapping;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.service.ServiceResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.eventnotification.EventNotificationResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.BeanGsonUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * Connection for a single request, given either as a prebuilt DocumentWrapper or as an
 * ExchangeRequest plus the provider's protocol version; a null exchangeRequest selects the wrapper
 * form in onServiceConnected.
 */
public class LocalServiceConnection implements ServiceConnection {
    public static final String TAG = "LocalServiceConnection";
    private LocalServiceInfo serviceInfo;
    private BaseExchangeExecutor.ExchangeCallback callback;
    private DocumentWrapper documentWrapper;
    private ExchangeRequest exchangeRequest;
    private String protocolVersion = "";
    /**
     * Maps shared by all connections and keyed by callback stub: whether that stub's replies are
     * JSON, and the request wrapper needed to map an XML reply. Entries are removed when the
     * exchange ends or fails, or when the connection is cleared.
     */
    private static Map<LocalServiceCallback, Boolean> callbackParam = Collections.synchronizedMap(new HashMap<>());
    private static Map<LocalServiceCallback, DocumentWrapper> callbackWrapperParam = Collections.synchronizedMap(new HashMap<>());

    private LocalServiceCallback serviceCallback;

    public LocalServiceConnection(LocalServiceInfo serviceInfo, DocumentWrapper documentWrapper, BaseExchangeExecutor.ExchangeCallback callback) {
        this.serviceInfo = serviceInfo;
        this.documentWrapper = documentWrapper;
        this.callback = callback;
    }

    public LocalServiceConnection(LocalServiceInfo serviceInfo, ExchangeRequest exchangeRequest, String protocolVersion, BaseExchangeExecutor.ExchangeCallback callback) {
        this.serviceInfo = serviceInfo;
        this.exchangeRequest = exchangeRequest;
        this.callback = callback;
        this.protocolVersion = protocolVersion;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.d(TAG, "Service connected: " + name.getPackageName());

        IHiServiceEntryPoint hiServiceEntryPoint = IHiServiceEntryPoint.Stub.asInterface(service);
        try {
            // clearConnection is passed as onFinal so that the stub can tear down this connection
            // when the exchange finishes.
            serviceCallback = new LocalServiceCallback(callback, this::clearConnection, exchangeRequest);

            // Only the exact string "1.0.01" selects JSON directly; any other version first tries
            // XML.
            boolean isLatestVersionProtocol = "1.0.01".equals(this.protocolVersion);
            String sendData;
            if (exchangeRequest == null) {
                // Wrapper-only connections always send XML, and the wrapper is stored so that
                // onResult can pair the reply with it.
                sendData = documentWrapper.toXML();
                callbackWrapperParam.put(serviceCallback, documentWrapper);
            } else {
                if (isLatestVersionProtocol) {
                    sendData = exchangeRequest.toJSONSting();
                } else {
                    // Other versions get XML; convertToRequestWrapper returns null on any failure.
                    DocumentWrapper reqWrapper = convertToRequestWrapper(exchangeRequest);
                    if (reqWrapper != null) {
                        sendData = reqWrapper.toXML();
                        callbackWrapperParam.put(serviceCallback, reqWrapper);
                    } else {
                        sendData = exchangeRequest.toJSONSting();
                        // Conversion failed, so JSON is sent and the flag is flipped so that
                        // onResult also parses the reply as JSON.
                        isLatestVersionProtocol = true;
                    }
                }
            }
            // onResult reads this flag back by looking up its own stub; a missing entry is treated
            // as XML.
            callbackParam.put(serviceCallback, isLatestVersionProtocol);

            // Watch the target service's binder so that a crash of its process
            // is reported to the callback as an error.
            serviceCallback.watchTargetDeath(service, -100, name.toShortString() + " crashed");
            // clearConnection nulls serviceInfo, so a connection that has already been cleared
            // does not send the request.
            if (serviceInfo == null) {
                return;
            }

            // onResult keeps handling replies on this stub until one has endFlag set.
            hiServiceEntryPoint.onNewHiServiceRequest(serviceInfo.serviceType, serviceInfo.serviceId, sendData, serviceCallback);
        } catch (RemoteException e) {
            e.printStackTrace();
            // Release the callback first so a later death notification doesn't report the error again.
            if (serviceCallback != null) {
                serviceCallback.release();
            }
            // The connection's callback field is still set here, because clearConnection nulls it
            // only afterwards.
            callback.onError(ErrorCode.ERROR_AIDL_REQUEST_FAILED, name.toShortString() + " not available!");
            clearConnection();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.i(TAG, "Service disconnected: " + name.getPackageName());
        // After a disconnect the stub is released and removed from the maps, so replies that
        // arrive later are dropped because its callback is null.
        clearConnection();
    }

    /**
     * Builds the XML request wrapper; returns null, meaning send JSON instead, when the decoded
     * request has no param or when any step throws.
     */
    private DocumentWrapper convertToRequestWrapper(ExchangeRequest exchangeRequest) {
        try {
            DocumentWrapperSerializer.init();
            Class<? extends BaseRetailerParam> paramType = BeanFunctionMapping.getParamClassByServiceType(exchangeRequest.serviceType);
            // Round-trips the request through JSON so that its request field is rebuilt as the
            // param class registered for the service type, which the mapper lookup below needs.
            ExchangeRequest<PaymentParam> returnRequest = (ExchangeRequest) BeanGsonUtil.fromJson(exchangeRequest.toJSONSting(), TypeToken.getParameterized(ExchangeRequest.class, paramType).getType());
            BaseRetailerParam param = returnRequest.getRequest();
            if (param == null) {
                Timber.w("param is null, fallback to JSON");
                return null;
            }
            BaseParamMapper baseParamMapper = BeanMapperFactory.getParamBeanMapper(paramType);
            return baseParamMapper.param2Wrapper(returnRequest.request);
        } catch (Exception e) {
            Timber.e(e, "Unexpected error converting to XML, fallback to JSON");
            return null;
        }
    }

    /**
     * Runs as the stub's onFinal, after a send failure and on disconnect. It drops this
     * connection's map entries and references, so replies or death notices that come after it no
     * longer reach the original callback.
     */
    private void clearConnection() {
        this.serviceInfo = null;
        this.documentWrapper = null;
        if (this.serviceCallback != null) {
            callbackParam.remove(this.serviceCallback);
            callbackWrapperParam.remove(this.serviceCallback);
            this.serviceCallback.release();
            this.serviceCallback = null;
        }
        this.callback = null;
    }

    /**
     * Binder stub handed to the provider. It delivers decoded replies and ends the exchange at
     * most once, either on a reply with endFlag or through completeAsError; after either, callback
     * and onFinal are null.
     */
    public static final class LocalServiceCallback extends HiServiceCallback.Stub {

        private BaseExchangeExecutor.ExchangeCallback callback;
        //service连接断开之后的回调，用于清理数据。
        private FunctionVoid onFinal;
        private ExchangeRequest exchangeRequest;
        /**
         * The provider binder and its recipient are kept so that unlinkDeath can detach the
         * recipient once the exchange ends.
         */
        private IBinder targetBinder;
        private IBinder.DeathRecipient deathRecipient;
        /**
         * Set once the exchange has ended, so that completeAsError reports at most once.
         */
        private final AtomicBoolean ended = new AtomicBoolean(false);

        private LocalServiceCallback(BaseExchangeExecutor.ExchangeCallback callback, FunctionVoid onFinal, ExchangeRequest exchangeRequest) {
            this.callback = callback;
            this.onFinal = onFinal;
            this.exchangeRequest = exchangeRequest;
        }

        /**
         * Called for each reply. For example, a JSON reply whose serviceType has no registered
         * result class is still decoded, as an ExchangeResult of ServiceResult.
         */
        @Override
        public void onResult(String s) throws RemoteException {
            Timber.i("onHiServiceResult: %s", s);
            // Null after the exchange has ended or failed, or after release, so late replies are
            // only logged.
            if (callback == null) {
                Timber.i("callback is null!");
                return;
            }
            Boolean isLatestVersionProtocol = callbackParam.get(this);
            ExchangeResult exchangeResult;
            if (isLatestVersionProtocol != null && isLatestVersionProtocol) {
                // This first pass reads only the envelope to learn serviceType; the full typed
                // result is decoded from the same string below.
                BaseExchangePayload baseExchangePayload = BeanGsonUtil.fromJson(s, BaseExchangePayload.class);
                baseExchangePayload.traceDateTimeOut = new ISODateTime();
                Class<? extends BaseRetailerResult> resultType = BeanFunctionMapping.getResultClassByServiceType(baseExchangePayload.serviceType);
                if (resultType == null) {
                    Timber.i("No registered result class for serviceType: %s, falling back to generic ServiceResult", baseExchangePayload.serviceType);
                    resultType = ServiceResult.class;
                }
                exchangeResult = (ExchangeResult) BeanGsonUtil.fromJson(s, TypeToken.getParameterized(ExchangeResult.class, resultType).getType());
            } else {
                DocumentWrapper respWrapper = DocumentWrapper.fromString(s);
                DocumentWrapper reqWrapper = callbackWrapperParam.get(this);
                // The stored request wrapper may be null if the entry was already removed; it is
                // passed to the mapper as is.
                exchangeResult = convertWrapperToExchangeResult(respWrapper, reqWrapper);
            }
            callback.onResult(exchangeResult);
            // A final reply sets ended first, so a provider death after this point is not reported
            // as an error.
            if (exchangeResult.endFlag) {
                ended.set(true);
                unlinkDeath();
                callbackParam.remove(this);
                callbackWrapperParam.remove(this);
                // onFinal is copied before the fields are nulled; it runs clearConnection, which
                // also calls release on this stub.
                FunctionVoid localOnFinal = onFinal;
                callback = null;
                onFinal = null;
                if (localOnFinal != null) {
                    localOnFinal.invoke();
                }
            }
        }

        /**
         * The result type is EventNotificationResult when the reply holds an event notification,
         * otherwise the class registered for the request's service type. If no type is found or
         * mapping throws, the result is returned without a response, and a null reply returns
         * before endFlag is read.
         */
        private ExchangeResult<?> convertWrapperToExchangeResult(DocumentWrapper respWrapper, DocumentWrapper reqWrapper) {
            ExchangeResult<BaseRetailerResult> exchangeResult = new ExchangeResult<>(exchangeRequest);
            exchangeResult.traceDateTimeOut = new ISODateTime();
            if (respWrapper == null) {
                return exchangeResult;
            }
            exchangeResult.endFlag = DocumentWrapper.getEndFlag(respWrapper);
            Class<? extends BaseRetailerResult> resultType = null;
            if (respWrapper.saleToPOIEventNotification == null) {
                if (exchangeRequest != null) {
                    resultType = BeanFunctionMapping.getResultClassByServiceType(exchangeRequest.serviceType);
                }
            } else {
                exchangeResult.serviceType = "EventNotification";
                resultType = EventNotificationResult.class;
            }
            if (resultType != null) {
                try {
                    BaseResultMapper baseResultMapper = BeanMapperFactory.getResultBeanMapper(resultType);
                    BaseRetailerResult baseRetailerResult = baseResultMapper.wrapper2Result(respWrapper, reqWrapper);
                    exchangeResult.setResponse(baseRetailerResult);
                } catch (Exception e) {
                    Timber.e(e, "Failed to convert wrapper to ExchangeResult");
                }
            }
            return exchangeResult;
        }

        /**
         * Arm a death-recipient on the target app's service binder. If the
         * target process dies, the business callback is completed as an error.
         */
        public void watchTargetDeath(IBinder target, int errorCode, String message) {
            this.targetBinder = target;
            // The recipient closes over code and message and runs completeAsError, which does
            // nothing if a final reply has already ended the exchange.
            this.deathRecipient = () -> {
                Timber.w("target binder died (target process crashed), routing to onError");
                completeAsError(errorCode, message);
            };
            try {
                target.linkToDeath(this.deathRecipient, 0);
                Timber.i("linkToDeath registered for target binder (code=%d)", errorCode);
            } catch (RemoteException e) {
                // Target already dead — report it immediately.
                Timber.w("target binder already dead before call, completing as error: %s", e.getMessage());
                completeAsError(errorCode, message);
            }
        }

        /**
         * Deliver a terminal error to the business callback and clean up all
         * state. Only runs once; later invocations, or invocations after the
         * exchange has ended, are no-ops.
         */
        public void completeAsError(int code, String message) {
            // compareAndSet lets exactly one caller end the exchange, whether a death notice, a
            // repeated call or an earlier final reply in onResult, which sets the same flag.
            if (!ended.compareAndSet(false, true)) {
                Timber.d("completeAsError skipped: already ended");
                return;
            }
            Timber.w("completeAsError -> onError (code=%d, reason=%s)", code, message);
            unlinkDeath();
            callbackParam.remove(this);
            callbackWrapperParam.remove(this);
            // The references are captured and the fields cleared before calling out, so any
            // re-entry during onError finds the stub already ended and detached.
            BaseExchangeExecutor.ExchangeCallback local = callback;
            FunctionVoid localOnFinal = onFinal;
            callback = null;
            onFinal = null;
            if (local != null) {
                local.onError(code, message);
            }
            if (localOnFinal != null) {
                localOnFinal.invoke();
            }
        }

        private void unlinkDeath() {
            if (targetBinder != null && deathRecipient != null) {
                try {
                    // unlinkToDeath throws NoSuchElementException, a RuntimeException, when the
                    // recipient is not linked, for example after linkToDeath failed; this is
                    // ignored and the fields are cleared anyway.
                    targetBinder.unlinkToDeath(deathRecipient, 0);
                } catch (RuntimeException ignored) {
                }
            }
            targetBinder = null;
            deathRecipient = null;
        }

        /**
         * Detaches the death watch and drops the callback without touching ended or the static
         * maps; used by clearConnection and by the send-failure path.
         */
        public void release() {
            unlinkDeath();
            this.callback = null;
            this.onFinal = null;
        }
    }
}
