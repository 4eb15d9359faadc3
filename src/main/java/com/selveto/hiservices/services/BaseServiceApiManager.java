/*
 * Base for managers that find implementations of one API type, each marked with one annotation
 * type, and dispatch requests to them by serviceId. Both types are read at runtime from the
 * subclass's generic arguments. init builds a name-to-method map from the API type. scanServices
 * then loads every implementation, reads its annotation and registers its @HiServiceType methods
 * under their service types. invokeService looks up the registration by serviceId, sets the
 * context on the implementation and hands off to doInvokeService, or answers with a failure result
 * when the id is unknown.
 */
package com.selveto.hiservices.services;

import android.content.Context;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selveto.hiservices.HiServiceEntryPoint;
import com.selveto.hiservices.annotations.HiServiceType;
import com.selveto.hiservices.register.HiServiceRegisterInfoWrapper;
import com.selveto.hiservices.services.register.HiServiceRegisterInfo;
import com.selveto.hiservices.services.service.HiServices;
import com.selveto.nexo.base.utils.ReifiedUtils;
import com.selveto.nexo.base.utils.ServiceUtils;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerResultDetail1Code;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ErrorResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import timber.log.Timber;

public abstract class BaseServiceApiManager<BaseApi extends HiServices, Anno extends Annotation> {
    protected Context context;
    /**
     * key: serviceId, value: [register info]
     */
    protected final Map<String, HiServiceRegisterInfoWrapper> serviceRegisterInfoMapping = new HashMap<>();
    /**
     * Filled only by init and keyed by method name, so with overloaded API methods the last one
     * put wins. When empty, scanning reads annotations from the implementation methods instead.
     */
    private final HashMap<String, Method> methodMapping = new HashMap<>();

    public void init() {
        initMethodMapping();
    }

    public void setContext(Context context) {
        this.context = context;
    }
    
    /**
     * The returned id is the key for both registration and dispatch.
     */
    protected abstract String getServiceIdFromAnno(Anno anno);

    protected abstract String getServiceNameFromAnno(Anno anno);

    /**
     * Default null skips the installed-app check in registerServiceOnApi; a subclass returns a
     * package to make registration depend on that app.
     */
    protected String getPackageNameFromAnno(Anno anno) {
        return null;
    }

    public void invokeService(String serviceType, String serviceId, ExchangeRequest exchangeRequest, HiServiceEntryPoint.HiServiceCallbackWrapper callBack) {
        Timber.i("invokeService(%s, %s)", serviceType, serviceId);
        HiServiceRegisterInfoWrapper registerInfo = serviceRegisterInfoMapping.get(serviceId);

        Timber.i("service found: %s", registerInfo == null ? "null" : registerInfo.api.getClass().getName());
        if (registerInfo == null) {
            // Not found corresponding service, return
            callBack.onResult(generateExchangeResult(exchangeRequest, "ServiceId: " + serviceId + "+ not found!"));
            return;
        }

        // set context
        registerInfo.api.setContext(context);
        // Real logic
        doInvokeService(serviceType, registerInfo, (BaseApi) registerInfo.api, exchangeRequest, callBack);
    }

    public abstract void doInvokeService(String serviceType, HiServiceRegisterInfoWrapper registerInfo, BaseApi api,
                                         ExchangeRequest exchangeRequest, HiServiceEntryPoint.HiServiceCallbackWrapper callBack);


    private void initMethodMapping() {
        // Index 0 is the BaseApi argument; when it cannot be resolved the map stays empty and
        // scanning uses the fallback path.
        Class<BaseApi> baseApiClass = ReifiedUtils.getGenericClassByIndex(getClass(), 0);

        if (baseApiClass == null) {
            Timber.i("initMethodMapping failed!");
            return;
        }

        Method[] baseMethods = HiServices.class.getDeclaredMethods();
        // Keeps only methods declared on the API type whose names do not also appear among
        // HiServices' own declared methods, so shared base methods never count as services; e.g.
        // if both declare a method named x, x is not mapped.
        Arrays.stream(baseApiClass.getDeclaredMethods())
                .filter(method -> Arrays.stream(baseMethods).noneMatch(baseMethod -> baseMethod.getName().equals(method.getName())))
                .forEach(method -> methodMapping.put(method.getName(), method));
    }

    public List<HiServiceRegisterInfoWrapper> scanServices() {
        Timber.i("%s scanServices()", this.getClass().getSimpleName());

        // Clearing first means each scan replaces earlier registrations, so an id whose app is no
        // longer installed disappears.
        serviceRegisterInfoMapping.clear();

        Class<BaseApi> baseApiClass = ReifiedUtils.getGenericClassByIndex(getClass(), 0);
        Class<Anno> annoClass = ReifiedUtils.getGenericClassByIndex(getClass(), 1);

        List<BaseApi> apiList = ServiceUtils.loadServiceToList(baseApiClass);
        for (BaseApi api : apiList) {
            Anno annoOnApi = api.getClass().getDeclaredAnnotation(annoClass);

            if (annoOnApi == null) {
                // One implementation without the annotation aborts the whole scan.
                throw new IllegalStateException(String.format("Please add @%s on class: %s", annoClass.getSimpleName(), api.getClass().getName()));
            }

            registerServiceOnApi(api, annoClass, annoOnApi);
        }

        // Order follows the HashMap, not the load order.
        List<HiServiceRegisterInfoWrapper> scanResult = new ArrayList<>(serviceRegisterInfoMapping.values());

        Timber.i("%s scanServices result: %s", this.getClass().getSimpleName(),
                scanResult.stream().map(HiServiceRegisterInfoWrapper::toString).collect(Collectors.joining()));

        return scanResult;
    }

    protected void registerServiceOnApi(BaseApi api, Class<Anno> annoClass, Anno anno) {
        String serviceId = getServiceIdFromAnno(anno);
        String serviceName = getServiceNameFromAnno(anno);
        String packageName = getPackageNameFromAnno(anno);

        // The duplicate check runs before the package check, so a second implementation with the
        // same serviceId fails even if its app is not installed.
        HiServiceRegisterInfoWrapper existingServiceInfo = serviceRegisterInfoMapping.get(serviceId);
        if (existingServiceInfo != null) {
            throw new IllegalStateException(String.format("Duplicate register for serviceId: %s in: %s, %s",
                    serviceId, annoClass.getName(), existingServiceInfo.className));
        }

        // check app is installed or not
        if (packageName != null) {
            boolean appInstalled = AppUtils.isAppInstalled(packageName);
            if (!appInstalled) {
                Timber.i("[%s]package: %s is not installed!", api.getClass().getSimpleName(), packageName);
                return;
            }
        }

        // A null mapping registers every annotated service type; otherwise a type is left out only
        // when mapped to false.
        HashMap<String, Boolean> registerServiceTypeMapping = api.registerServiceTypeMapping();
        ArrayList<HiServiceRegisterInfo.ServiceInfo> serviceInfos = scanServiceInApi((Class<BaseApi>) api.getClass(), registerServiceTypeMapping);
        serviceRegisterInfoMapping.put(serviceId, new HiServiceRegisterInfoWrapper(serviceId, serviceName, api, this, serviceInfos));
    }

    private ArrayList<HiServiceRegisterInfo.ServiceInfo> scanServiceInApi(Class<BaseApi> baseApiClass,
                                                                          HashMap<String, Boolean> registerServiceTypeMapping) {
        ArrayList<HiServiceRegisterInfo.ServiceInfo> serviceInfos = new ArrayList<>();
        // getDeclaredMethods covers the implementation class only, so methods inherited from a
        // superclass are not scanned.
        for (Method methodInApi : baseApiClass.getDeclaredMethods()) {
            HiServiceType hiServiceAnno;

            if (!methodMapping.isEmpty()) {
                Method baseMethod = methodMapping.get(methodInApi.getName());

                // A method is kept only when the API type has a method of the same name whose
                // parameters it accepts; the @HiServiceType is then read from the API method, so
                // annotations on the implementation are ignored in this mode.
                if (baseMethod == null || !isMethodMatched(methodInApi, baseMethod)) {
                    // Only @HiServiceType on the base method scan.
                    // if the cannot match base method, should skip it
                    continue;
                }
                hiServiceAnno = baseMethod.getAnnotation(HiServiceType.class);
            } else {
                // if method mapping is empty, use annotation on the method on Api
                hiServiceAnno = methodInApi.getAnnotation(HiServiceType.class);
            }
            if (hiServiceAnno == null) {
                continue;
            }

            String serviceType = hiServiceAnno.type();
            String serviceTypeName = hiServiceAnno.typeName();

            // getOrDefault gives true for types absent from the map; e.g. a map {A=false}
            // registers B but not A.
            boolean needRegister = registerServiceTypeMapping == null ||
                    registerServiceTypeMapping.getOrDefault(serviceType, true);

            if (needRegister) {
                // check whether there are two or more @HiServiceType in the methods
                serviceInfos.stream()
                        .filter(serviceInfo -> StringUtils.equals(serviceType, serviceInfo.serviceType))
                        .findAny()
                        .ifPresent(serviceInfo -> {
                            // findAny(): if there are two or more @HiServiceType with same service type, throw the exception.
                            throw new IllegalStateException(String.format("Duplicate HiServiceType function found for " +
                                            "serviceType=%s on %s, %s in %s", serviceType,
                                    serviceInfo.method.getName(), methodInApi.getName(), baseApiClass.getName()));
                        });
                serviceInfos.add(new HiServiceRegisterInfo.ServiceInfo(serviceType, serviceTypeName, methodInApi));
            }
            // Log for debug
            Timber.i("Method: " + methodInApi.getName() +
                    ", @HiServiceType Service Type Name: " + serviceTypeName +
                    ",Service Type: " + serviceType + ", needRegister: " + needRegister);
        }
        return serviceInfos;
    }

    /**
     * Compares parameter counts and then each position; return types are not compared here.
     */
    private boolean isMethodMatched(Method methodInApi, Method baseMethod) {
        Class<?>[] methodInApiParams = methodInApi.getParameterTypes();
        Class<?>[] baseMethodParams = baseMethod.getParameterTypes();
        if (methodInApiParams.length != baseMethodParams.length) {
            return false;
        }

        boolean isSameMethod = true;
        for (int i = 0; i < methodInApiParams.length; i++) {
            // The implementation's parameter must be the same as or a supertype of the API's; e.g.
            // Object in the implementation matches String in the API, but not the reverse. Later
            // positions are still checked after a mismatch, yet the result stays false.
            if (!methodInApiParams[i].isAssignableFrom(baseMethodParams[i])) {
                isSameMethod = false;
            }
        }
        return isSameMethod;
    }

    /**
     * Builds a failed exchange result tied to the request, with a FAIL response, REFU detail and
     * the reason text as additional information.
     */
    protected ExchangeResult generateExchangeResult(ExchangeRequest exchangeRequest, String reason) {
        ExchangeResult exchangeResult = new ExchangeResult<>(exchangeRequest);
        ErrorResult errorResult = new ErrorResult();
        errorResult.setResponse(Response5Code.FAIL);
        errorResult.setResponseReason(RetailerResultDetail1Code.REFU);
        errorResult.setAdditionalResponseInformation(reason);
        exchangeResult.setResponse(errorResult);
        return exchangeResult;
    }

}
