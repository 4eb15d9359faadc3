/*
 * Dispatches financial requests by service type to HiFinancialService methods, which are collected
 * once at class load from their @HiServiceType annotations. Each invocation gets its own
 * FinancialCallbackImpl, which relays results and notifications to the caller's callback. An
 * unknown type or a failed invocation is answered with an error result instead of an exception.
 * The registration id and name fall back to the application name of the annotated package.
 */
package com.selveto.hiservices.services.financial;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selveto.hiservices.HiServiceEntryPoint;
import com.selveto.hiservices.annotations.HiAcquirer;
import com.selveto.hiservices.annotations.HiServiceType;
import com.selveto.hiservices.register.HiServiceRegisterInfoWrapper;
import com.selveto.hiservices.services.BaseServiceApiManager;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class HiFinancialApiManager extends BaseServiceApiManager<HiFinancialService, HiAcquirer> {
    private static final Map<String, Method> SERVICE_DISPATCH = new HashMap<>();

    static {
        // Only methods declared directly on HiFinancialService are scanned. If two share a type,
        // whichever comes later in the unspecified reflection order replaces the earlier one.
        Method[] methods = HiFinancialService.class.getDeclaredMethods();
        for (Method method : methods) {
            HiServiceType annotation = method.getAnnotation(HiServiceType.class);
            if (annotation != null) {
                SERVICE_DISPATCH.put(annotation.type(), method);
            }
        }

    }

    public HiFinancialApiManager() {
    }

    @Override
    public void doInvokeService(String serviceType, HiServiceRegisterInfoWrapper info, HiFinancialService api, ExchangeRequest exchangeRequest, HiServiceEntryPoint.HiServiceCallbackWrapper callBack) {

        Method method = SERVICE_DISPATCH.get(serviceType);
        if (method == null) {
            Timber.e("No dispatch method for serviceType: %s", serviceType);
            callBack.onResult(generateExchangeResult(exchangeRequest, "Invalid service type: " + serviceType));
            return;
        }

        try {
            // The Method comes from the base class, but invoke runs the override in the api
            // instance's class. The request goes first and the callback second, which matches
            // every annotated signature.
            method.invoke(api, exchangeRequest.getRequest(), new FinancialCallbackImpl<>(exchangeRequest, callBack));
        } catch (Exception e) {
            Timber.e(e, "Error invoking service: %s", serviceType);
            callBack.onResult(generateExchangeResult(exchangeRequest, "Failed request to deliver to method: " + method.getName()));
        }
    }

    @Override
    protected String getServiceIdFromAnno(HiAcquirer anno) {
        String id = anno.id();
        String packageName = anno.packageName();
        // For example, an empty id with packageName set gives that app's name, while an empty id
        // with an empty packageName returns the empty id.
        if (StringUtils.isEmpty(id) && !StringUtils.isEmpty(packageName)) {
            id = AppUtils.getAppName(packageName);
        }
        return id;
    }

    @Override
    protected String getServiceNameFromAnno(HiAcquirer anno) {
        String name = anno.name();
        String packageName = anno.packageName();
        if (StringUtils.isEmpty(name) && !StringUtils.isEmpty(packageName)) {
            name = AppUtils.getAppName(packageName);
        }

        return name;
    }

    @Override
    protected String getPackageNameFromAnno(HiAcquirer anno) {
        // An empty packageName falls back to this app's own package name.
        return StringUtils.isEmpty(anno.packageName()) ? AppUtils.getAppPackageName() : anno.packageName();
    }
}
