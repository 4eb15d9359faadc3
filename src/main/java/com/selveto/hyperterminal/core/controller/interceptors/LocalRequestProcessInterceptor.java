/*
 * When the exchange context's relayMode is 1, hands a request to a service app on this device and
 * turns its replies back into ExchangeResult objects. It looks up the registered TerminalService
 * and binds to the target through HiServiceConnectionManager. It then sends the request as JSON to
 * targets at protocol "1.0.01", and otherwise as an XML DocumentWrapper, falling back to JSON.
 * Each call gets its own HiServiceInvokeCallback, whose reply format and original XML request sit
 * in two static maps shared by all calls. The map entries and the binder death watch are set up
 * before onNewHiServiceRequest runs. Replies flow to onResult until one carries endFlag, while
 * binder death and invoke failures flow to the reject paths.
 */
package com.selveto.hyperterminal.core.controller.interceptors;

import android.content.Context;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.reflect.TypeToken;
import com.selveto.hipay.core.HiServiceCallback;
import com.selveto.hyperterminal.core.controller.HiServiceConnectionManager;
import com.selveto.hyperterminal.core.controller.interceptors.base.ExchangeContext;
import com.selveto.hyperterminal.core.controller.interceptors.base.ExchangeInterceptor;
import com.selveto.hyperterminal.data.HyperTerminalDatabase;
import com.selveto.hyperterminal.data.service.TerminalService;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.functions.FunctionVoid2;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.RejectReason1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.casp.msgdef.xstream.DocumentWrapperSerializer;
import com.selveto.nexo.scap.retailer.sdk.framework.BeanMapperFactory;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseExchangePayload;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BeanFunctionMapping;
import com.selveto.nexo.scap.retailer.sdk.modules.financial.service.payment.PaymentParam;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.service.ServiceResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.eventnotification.EventNotificationResult;
import com.selveto.nexo.scap.retailer.sdk.modules.system.service.status.BeanGsonUtil;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

public class LocalRequestProcessInterceptor extends ExchangeInterceptor.Async {
    /**
     * Keyed by callback instance. True means the target speaks the "1.0.01" JSON protocol and
     * false means XML wrappers. Entries are removed when a result carries endFlag, the callback
     * completes as error or the invocation fails.
     */
    private static Map<HiServiceInvokeCallback, Boolean> callbackParam = Collections.synchronizedMap(new HashMap<>());
    /**
     * Holds the XML request each callback sent, so an XML reply can be mapped together with its
     * request. An entry exists only when a non-"1.0.01" target was sent XML, and it is removed at
     * the same points as callbackParam.
     */
    private static Map<HiServiceInvokeCallback, DocumentWrapper> callbackWrapperParam = Collections.synchronizedMap(new HashMap<>());

    @Override
    protected void doInterceptAsync() {
        // Wakes the screen before the target app is called. acquire(1000) is never paired with
        // release(); the one-second timeout frees the lock, and ON_AFTER_RELEASE keeps the screen
        // on briefly afterwards.
        final PowerManager pm = (PowerManager) Utils.getApp().getSystemService(Context.POWER_SERVICE);
        //noinspection deprecation
        final PowerManager.WakeLock wl = pm.newWakeLock(
                PowerManager.FULL_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.ON_AFTER_RELEASE,
                "HyperTerminal:wakeScreen"
        );
        wl.acquire(1000);
        sendRequest2TargetApp();
    }

    private void sendRequest2TargetApp() {
        // Exact match on this device's identifier, serviceType and serviceId, with a null
        // serviceId passed as "" by null2Length0. No match rejects with UNPR before any binding is
        // attempted.
        TerminalService target = HyperTerminalDatabase.getInstance().terminalServiceDao()
                .getAccurateService(DeviceIdentifierUtils.getIdentifier(), context.exchangeRequest.serviceType, StringUtils.null2Length0(context.exchangeRequest.serviceId));

        if (target == null) {
            onReject(RejectReason1Code.UNPR, "Service not supported!");
            return;
        }

        // The callback routes replies to this interceptor's onResult and failures to
        // onServiceReject, and it carries the context for logging and result building.
        HiServiceInvokeCallback hiServiceCallback = new HiServiceInvokeCallback(
                this::onResult,
                this::onServiceReject,
                context
        );

        // The lambda receives the bound target interface, or null when the package cannot be
        // reached, which is rejected with UNPR.
        HiServiceConnectionManager.getInstance().getService(
                context.exchange.packageName,
                service -> {
                    try {
                        if (service == null) {
                            onReject(RejectReason1Code.UNPR, "Target not exists!");
                            return;
                        }
                        // Stamped before serialization, so the time is part of the request string
                        // sent to the target. An existing value is kept.
                        if (context.exchangeRequest.traceDateTimeIn == null) {
                            context.exchangeRequest.traceDateTimeIn = new ISODateTime();
                        }
                        String requestStr;
                        // Only targets at protocol "1.0.01" receive JSON. Any other version
                        // receives the request converted to an XML document, or JSON when the
                        // conversion fails.
                        boolean isLatestProtocol = ("1.0.01".equals(target.protocolVersion));
                        if (!isLatestProtocol) {
                            // Returns null when the param is missing or mapping throws; the
                            // request then goes out as JSON even to an older target.
                            DocumentWrapper reqWrapper = convertToRequestWrapper(context.exchangeRequest);
                            if (reqWrapper != null) {
                                requestStr = reqWrapper.toXML();
                                // Kept so onResult can pass the original request wrapper to the
                                // result mapper along with the reply.
                                callbackWrapperParam.put(hiServiceCallback, reqWrapper);
                            } else {
                                requestStr = context.exchangeRequest.toJSONSting();
                            }
                        } else {
                            requestStr = context.exchangeRequest.toJSONSting();
                        }
                        // Stored before the call, so onResult can pick the parser even for a reply
                        // delivered while onNewHiServiceRequest is still running: JSON unless an XML
                        // document was sent.
                        callbackParam.put(hiServiceCallback, !callbackWrapperParam.containsKey(hiServiceCallback));
                        // register AIDL death recipient BEFORE the call: if target dies mid-call
                        // we still need this binder to route to onError.
                        hiServiceCallback.watchTargetDeath(service.asBinder(), -100, "Target app crashed");
                        // If the binder was already dead, watchTargetDeath has already completed
                        // as error and reported the reject, so the call is skipped.
                        if (hiServiceCallback.ended.get()) {
                            return;
                        }
                        service.onNewHiServiceRequest(
                                context.exchange.serviceType,
                                context.exchangeRequest.serviceId,
                                requestStr,
                                hiServiceCallback);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        // Detaches the death watch and drops the result listener. Removing both
                        // map entries makes any late reply return early in onResult before the
                        // reject is sent.
                        hiServiceCallback.release();
                        callbackParam.remove(hiServiceCallback);
                        callbackWrapperParam.remove(hiServiceCallback);
                        Timber.w("[%s]invoke hiservice failed: %s", context.requestId, e.getMessage());
                        onReject(RejectReason1Code.UNPR, "Service invoke failed!");
                    }
                });
    }

    /**
     * Builds the XML wrapper for non-"1.0.01" targets. The untyped request is written to JSON and
     * read back as ExchangeRequest parameterized with the param class registered for its
     * serviceType, so getRequest() yields a typed BaseRetailerParam. Any exception, or a null
     * param, returns null, and the caller then sends JSON.
     */
    private DocumentWrapper convertToRequestWrapper(ExchangeRequest exchangeRequest) {
        try {
            DocumentWrapperSerializer.init();
            // 1. Get the corresponding parameter class based on ServiceType
            Class<? extends BaseRetailerParam> paramClass = BeanFunctionMapping.getParamClassByServiceType(exchangeRequest.serviceType);

            // 2. Re-parse JSON with the correct param type to get typed exchangeRequest
            Type parameterizedType = TypeToken.getParameterized(ExchangeRequest.class, paramClass).getType();
            ExchangeRequest<PaymentParam> typedRequest = (ExchangeRequest) BeanGsonUtil.fromJson(exchangeRequest.toJSONSting(), parameterizedType);
            // 3. Extract param and get the param bean mapper
            BaseRetailerParam param = typedRequest.getRequest();
            if (param == null) {
                Timber.w("param is null, fallback to JSON");
                return null;
            }
            BaseParamMapper paramBeanMapper = BeanMapperFactory.getParamBeanMapper(paramClass);
            // The mapper chosen by the same param class converts the typed param into the
            // DocumentWrapper whose toXML() becomes the request string.
            return paramBeanMapper.param2Wrapper(typedRequest.request);
        } catch (Exception e) {
            Timber.e(e, "Unexpected error converting to XML, fallback to JSON");
            return null;
        }
    }

    @Override
    protected boolean needIntercept() {
        // Only relayMode 1 is handled here; MessageStatusRequestInterceptor, for example, sets 1
        // when the recipient party id equals this device's identifier.
        return context.relayMode == 1;
    }

    // One callback instance wraps both the AIDL binding of the target
    // (targetBinder + deathRecipient) and the single-shot CAS flag [ended].
    private static class HiServiceInvokeCallback extends HiServiceCallback.Stub {
        /**
         * Set to null after an endFlag reply, on completeAsError and on release, so that any later
         * reply is only logged.
         */
        FunctionVoid2<Boolean, ExchangeResult> onResult;
        FunctionVoid2<Integer, String> onReject;
        ExchangeContext context;
        /**
         * Flipped only by completeAsError; a normal endFlag completion cleans up without setting
         * it.
         */
        private final AtomicBoolean ended = new AtomicBoolean(false);
        private IBinder targetBinder;
        private IBinder.DeathRecipient deathRecipient;

        public HiServiceInvokeCallback(
                FunctionVoid2<Boolean, ExchangeResult> onResult,
                FunctionVoid2<Integer, String> onReject,
                ExchangeContext context) {
            this.onResult = onResult;
            this.onReject = onReject;
            this.context = context;
        }

        /**
         * Parses each reply with the format stored in callbackParam for this instance. For JSON,
         * the payload is read once as BaseExchangePayload only to learn its serviceType, then the
         * whole string is read again as ExchangeResult typed with that service's result class. For
         * example, a serviceType with no registered class is parsed with ServiceResult. XML
         * replies go through convertWrapperToExchangeResult.
         */
        @Override
        public void onResult(String resp) throws RemoteException {
            Timber.i("onHiServiceResult: %s", resp);
            if (onResult == null) {
                Timber.i("callback is null!");
                return;
            }
            ExchangeResult exchangeResult;
            // Null once the entry has been removed after an endFlag reply, an error or a failed
            // invoke, so stray replies are dropped.
            Boolean isJson = callbackParam.get(this);
            if (isJson == null) {
                Timber.i("callback is null!");
                return;
            }
            if (isJson) {
                BaseExchangePayload exchangePayload = GsonUtils.fromJson(resp, BaseExchangePayload.class);
                exchangePayload.traceDateTimeOut = new ISODateTime();
                // Get the corresponding result class based on ServiceType
                Class<? extends BaseRetailerResult> resultClass = BeanFunctionMapping.getResultClassByServiceType(exchangePayload.serviceType);
                if (resultClass == null) {
                    // Fallback to ServiceResult for services without an explicit result class
                    Timber.i("[%s] No registered result class for serviceType: %s, falling back to generic ServiceResult",
                            context.requestId, exchangePayload.serviceType);
                    resultClass = ServiceResult.class;
                }

                Type type = com.google.gson.reflect.TypeToken.getParameterized(ExchangeResult.class, resultClass).getType();
                exchangeResult = GsonUtils.fromJson(resp, type);
            } else {
                DocumentWrapper respWrapper = DocumentWrapper.fromString(resp);
                DocumentWrapper reqWrapper = callbackWrapperParam.get(this);
                exchangeResult = convertWrapperToExchangeResult(respWrapper, reqWrapper);
            }
            // The listener is invoked for every reply, and only the final one (endFlag true)
            // detaches the death watch and frees the map entries. Intermediate replies keep the
            // callback fully registered.
            boolean endFlag = exchangeResult.endFlag;
            onResult.invoke(endFlag, exchangeResult);
            if (endFlag) {
                unlinkDeath();
                onResult = null;
                callbackParam.remove(this);
                callbackWrapperParam.remove(this);
            }
        }

        /**
         * Starts from a result bound to the context's request, so the request fields are kept even
         * when mapping fails. A null wrapper yields a bare result with endFlag left at its
         * default. An event notification in the reply overrides the request's serviceType with
         * "EventNotification" and is mapped with EventNotificationResult. A mapper exception is
         * logged and leaves the response unset.
         */
        private ExchangeResult<?> convertWrapperToExchangeResult(DocumentWrapper respWrapper, DocumentWrapper reqWrapper) {
            ExchangeResult<BaseRetailerResult> exchangeResult = new ExchangeResult<>(context.exchangeRequest);
            exchangeResult.traceDateTimeOut = new ISODateTime();

            if (respWrapper == null) {
                return exchangeResult;
            }

            exchangeResult.endFlag = DocumentWrapper.getEndFlag(respWrapper);

            // Handle EventNotification
            Class<? extends BaseRetailerResult> resultClass = null;
            if (respWrapper.saleToPOIEventNotification == null) {
                resultClass = BeanFunctionMapping.getResultClassByServiceType(context.exchangeRequest.serviceType);
            } else {
                exchangeResult.serviceType = "EventNotification";
                resultClass = EventNotificationResult.class;
            }
            // No registered result class for the service means the result is returned without a
            // response body.
            if (resultClass == null) return exchangeResult;

            try {
                BaseResultMapper<?> resultMapper = BeanMapperFactory.getResultBeanMapper(resultClass);
                BaseRetailerResult result = resultMapper.wrapper2Result(respWrapper, reqWrapper);
                exchangeResult.setResponse(result);
            } catch (Exception e) {
                Timber.e(e, "Failed to convert wrapper to ExchangeResult");
            }

            return exchangeResult;
        }

        /**
         * Register a death recipient on the target app's AIDL binder.
         * Must be called after service lookup, before invoking onNewHiServiceRequest,
         * so the death notifier fires even if the target dies during the call itself.
         */
        public void watchTargetDeath(IBinder binder, int errorCode, String reason) {
            // The recipient runs completeAsError with the given code when the target process dies.
            // If linkToDeath throws because the binder is already dead, the error is raised at
            // once; that sets ended, which the caller checks before invoking the target.
            this.targetBinder = binder;
            this.deathRecipient = () -> {
                Timber.w("[%s] target binder died (target process crashed), routing to onError", context.requestId);
                completeAsError(errorCode, reason);
            };
            try {
                binder.linkToDeath(deathRecipient, 0);
                Timber.i("[%s] linkToDeath registered for target binder (code=%d)", context.requestId, errorCode);
            } catch (RemoteException e) {
                Timber.w("[%s] target binder already dead before call, completing as error: %s",
                        context.requestId, e.getMessage());
                completeAsError(errorCode, reason);
            }
        }

        /**
         * Atomically transition to error state. Safe to call from any thread,
         * whichever signal wins (death vs any other failure path) takes effect,
         * subsequent calls are no-ops.
         */
        public void completeAsError(int code, String reason) {
            // compareAndSet lets exactly one caller through. If binder death and another failure
            // race, only the first reports; for example, a second call finds ended already true
            // and returns.
            if (!ended.compareAndSet(false, true)) {
                Timber.d("[%s] completeAsError skipped: already ended", context.requestId);
                return;
            }
            Timber.w("[%s] completeAsError -> onError (code=%d, reason=%s)", context.requestId, code, reason);
            unlinkDeath();
            // Cleared before onReject runs, so a reply arriving during or after the reject is
            // ignored.
            onResult = null;
            callbackParam.remove(this);
            callbackWrapperParam.remove(this);
            if (onReject != null) {
                onReject.invoke(code, reason);
            }
        }

        private void unlinkDeath() {
            // Any RuntimeException from unlinking is swallowed so cleanup always finishes. The
            // fields are then nulled, which makes a second call do nothing.
            if (targetBinder != null && deathRecipient != null) {
                try {
                    targetBinder.unlinkToDeath(deathRecipient, 0);
                } catch (RuntimeException ignored) {
                }
            }
            targetBinder = null;
            deathRecipient = null;
        }

        /** Defensive cleanup path, detach death recipient + drop listener. */
        public void release() {
            // Unlike completeAsError, this leaves ended untouched and does not remove map entries;
            // the caller on the invoke-failure path removes them itself.
            unlinkDeath();
            onResult = null;
        }
    }
}
