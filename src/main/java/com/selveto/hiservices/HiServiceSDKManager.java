/*
 * Keeps a registry of the services scanned from the loaded BaseServiceApiManager instances and
 * sends incoming requests to them. init must run first to set the context and load the managers.
 * registerServices then scans, checks for non-empty unique service ids and non-empty service
 * types, and announces the result by broadcast. executeService finds the entry by service id and
 * the method by service type, deserializes the JSON into an ExchangeRequest typed by the method's
 * first parameter, and hands it to the owning manager, answering with a failure result when either
 * lookup misses.
 */
package com.selveto.hiservices;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.selveto.hiservices.register.HiServiceRegisterInfoWrapper;
import com.selveto.hiservices.services.BaseServiceApiManager;
import com.selveto.hiservices.services.register.HiServiceRegisterInfo;
import com.selveto.nexo.base.utils.DeviceIdentifierUtils;
import com.selveto.nexo.base.utils.ServiceUtils;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.RejectReason1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerResultDetail1Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseExchangePayload;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ErrorResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.service.ServiceParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.stream.Collectors;

import timber.log.Timber;

public class HiServiceSDKManager {
    private static final HiServiceSDKManager instance = new HiServiceSDKManager();
    /**
     * Keyed by serviceId; cleared and rebuilt on each registration and used to detect duplicate
     * ids.
     */
    private final HashMap<String, HiServiceRegisterInfoWrapper> serviceInfoMapping = new HashMap<>();

    private List<BaseServiceApiManager> serviceManagers;
    /**
     * Replaced as a whole on each registration; volatile so that executeService, which reads it
     * without the lock, sees the newest list. Null until registerServices has run.
     */
    private volatile ArrayList<HiServiceRegisterInfoWrapper> serviceInfoList;
    private Context context;

    private HiServiceSDKManager() {
    }

    public static HiServiceSDKManager getInstance() {
        return instance;
    }

    /**
     * Must be called before registerServices, which relies on both the context and the manager
     * list set here.
     */
    public void init(Context context) {
        this.context = context;
        serviceManagers = ServiceUtils.loadServiceToList(BaseServiceApiManager.class);
    }

    public synchronized void registerServices() {
        Timber.i("start register services");
        serviceInfoMapping.clear();
        ArrayList<HiServiceRegisterInfoWrapper> scannedList = new ArrayList<>();
        // Each manager is initialised before it is asked to scan, and all scan results are
        // gathered into one list.
        for (BaseServiceApiManager serviceManager : serviceManagers) {
            serviceManager.init();
            scannedList.addAll(serviceManager.scanServices());
        }
        serviceInfoList = scannedList;
        // Validation throws IllegalStateException on the first bad entry, which leaves the mapping
        // partly filled and sends no broadcast.
        for (HiServiceRegisterInfoWrapper serviceInfo : serviceInfoList) {
            if (StringUtils.isEmpty(serviceInfo.serviceId)) {
                throw new IllegalStateException("serviceId declared in " + serviceInfo.className + " cannot be empty!");
            }
            // If two classes both declare the same serviceId, e.g. "pay", registration stops and
            // the message names both classes.
            HiServiceRegisterInfoWrapper existInfo = serviceInfoMapping.get(serviceInfo.serviceId);
            if (existInfo != null) {
                throw new IllegalStateException("Duplicate serviceId: " + serviceInfo.serviceId
                        + " in " + serviceInfo.className + ", " + existInfo.className);
            }
            // A single method with an empty serviceType fails the whole registration, and the
            // message names the class and the Java method.
            serviceInfo.serviceMethodList.stream().filter(method -> StringUtils.isEmpty(method.serviceType)).findAny().ifPresent(method -> {
                throw new IllegalStateException("serviceType declared in " + serviceInfo.className + "["
                        + method.method.getName() + "] cannot be empty!");
            });
            serviceInfoMapping.put(serviceInfo.serviceId, serviceInfo);
        }
        serviceInfoList.forEach(info -> serviceInfoMapping.put(info.serviceId, info));
        Timber.d("Scan services: %s", Arrays.toString(serviceInfoList.toArray()));

        // The broadcast carries the converted register info list, this app's package name and the
        // device identifier under SERVICE_SN.
        Intent sendIntent = new Intent();
        sendIntent.setAction(HiseviceBaseConstant.ACTION_SERVICE_REGISTER);
        sendIntent.putParcelableArrayListExtra(HiseviceBaseConstant.HISERVICE_REGISTER_INFO,
                new ArrayList<>(serviceInfoList.stream().map(HiServiceRegisterInfoWrapper::toRegisterInfo).collect(Collectors.toList())));
        sendIntent.putExtra(HiseviceBaseConstant.SERVICE_PKG, context.getPackageName());
        sendIntent.putExtra("SERVICE_SN", DeviceIdentifierUtils.getIdentifier());
        Timber.d("Send register broadcast");
        context.sendBroadcast(sendIntent);
    }

    public void executeService(String serviceType, String serviceId, String requestString, HiServiceEntryPoint.HiServiceCallbackWrapper callback) {
        HiServiceRegisterInfoWrapper serviceApiInfo = CollectionUtils.find(serviceInfoList, info -> StringUtils.equals(serviceId, info.serviceId));
        // The body is parsed before the lookups so that a reject result can be built from the
        // caller's request.
        BaseExchangePayload payload = GsonUtils.fromJson(requestString, BaseExchangePayload.class);
        if (serviceApiInfo == null) {
            Timber.e("ServiceApi not found: %s", serviceId);
            // An unknown serviceId is answered through the callback with a FAIL/REFU error result
            // rather than an exception.
            callback.onResult(generateReject(RejectReason1Code.UNPR, "Service not found for serviceId=" + serviceId, payload));
            return;
        }
        HiServiceRegisterInfo.ServiceInfo serviceInfo = CollectionUtils.find(serviceApiInfo.serviceMethodList, method -> StringUtils.equals(serviceType, method.serviceType));
        if (serviceInfo == null) {
            Timber.e("Service not found for serviceId=%s, serviceType=%s", serviceId, serviceType);
            callback.onResult(generateReject(RejectReason1Code.UNPR, "Service not found for serviceId=" + serviceId + ", serviceType=" + serviceType, payload));
            return;
        }
        // get exchange request type
        Class<BaseRetailerParam> paramSuperClass = BaseRetailerParam.class;
        // The target method must take at least one parameter; the type of its first parameter
        // decides how the request body is deserialized.
        Class<?> paramClass = serviceInfo.method.getParameterTypes()[0];
        Class<? extends BaseRetailerParam> realParamClass;
        // A parameter type that is a subclass of BaseRetailerParam is used as it is; any other
        // type, e.g. String, falls back to ServiceParam.
        if (paramSuperClass.isAssignableFrom(paramClass)) {
            realParamClass = (Class<? extends BaseRetailerParam>) paramClass;
        } else {
            realParamClass = ServiceParam.class;
        }
        // Building the parameterized type lets Gson fill the request's generic parameter with the
        // concrete class, e.g. ExchangeRequest<ServiceParam>, instead of the erased type.
        TypeToken<?> requestType = TypeToken.getParameterized(ExchangeRequest.class, realParamClass);

        // convert
        ExchangeRequest<? extends BaseRetailerParam> exchangeRequest = (ExchangeRequest) GsonUtils.fromJson(requestString, requestType.getType());

        // The manager that scanned this entry receives the request along with the callback wrapper
        // for its results.
        serviceApiInfo.serviceManager.invokeService(serviceType, serviceId, exchangeRequest, callback);
    }

    /**
     * Builds a FAIL result with reason REFU and the given text, seeded from a typed
     * ExchangeRequest; the overload below takes the raw payload that executeService parses.
     */
    private ExchangeResult generateReject(RejectReason1Code code, String additionalMessage, ExchangeRequest exchangeRequest) {
        ExchangeResult exchangeResult = new ExchangeResult(exchangeRequest);
        ErrorResult errorResult = new ErrorResult();
        errorResult.setResponse(Response5Code.FAIL);
        errorResult.setResponseReason(RetailerResultDetail1Code.REFU);
        errorResult.setAdditionalResponseInformation(additionalMessage);
        exchangeResult.setResponse(errorResult);
        return exchangeResult;
    }

    private ExchangeResult generateReject(RejectReason1Code code, String additionalMessage, BaseExchangePayload exchangeRequest) {
        ExchangeResult exchangeResult = new ExchangeResult(exchangeRequest);
        ErrorResult errorResult = new ErrorResult();
        errorResult.setResponse(Response5Code.FAIL);
        errorResult.setResponseReason(RetailerResultDetail1Code.REFU);
        errorResult.setAdditionalResponseInformation(additionalMessage);
        exchangeResult.setResponse(errorResult);
        return exchangeResult;
    }
}
