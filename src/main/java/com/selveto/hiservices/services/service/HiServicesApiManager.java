/*
 * Runs a generic HiServices implementation through reflection. The whole exchange request is
 * serialized to JSON, and the registered method whose service type matches is looked up. That
 * method is invoked on the registered api object with the JSON and a HiServices.CallBack. Each
 * string the service reports is wrapped in a ServiceResult inside a new ExchangeResult for the
 * same request and passed to the caller's callback together with its end flag. A missing method or
 * a failed invocation is reported by throwing IllegalStateException, not through the callback.
 */
package com.selveto.hiservices.services.service;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.selveto.hiservices.HiServiceEntryPoint;
import com.selveto.hiservices.annotations.HiService;
import com.selveto.hiservices.register.HiServiceRegisterInfoWrapper;
import com.selveto.hiservices.services.BaseServiceApiManager;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.base.HiServiceResult;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.service.ServiceResult;

import java.lang.reflect.Method;
import java.util.Optional;

import timber.log.Timber;

public class HiServicesApiManager extends
        BaseServiceApiManager<HiServices, HiService> {

    @Override
    public void doInvokeService(String serviceType, HiServiceRegisterInfoWrapper registerInfo,
            HiServices api,
            ExchangeRequest exchangeRequest, HiServiceEntryPoint.HiServiceCallbackWrapper callBack) {
        // The whole ExchangeRequest, not just its body, is serialized, so the service method
        // receives the full envelope as JSON.
        String requestData = GsonUtils.toJson(exchangeRequest);

        // If several registered methods share the same type, findAny does not fix which one runs;
        // StringUtils.equals also treats a null serviceType as matching a null entry.
        Optional<Method> methodOptional = registerInfo.serviceMethodList.stream()
                .filter(serviceInfo -> StringUtils.equals(serviceType,
                        serviceInfo.serviceType))
                .map(serviceInfo -> serviceInfo.method)
                .findAny();

        if (!methodOptional.isPresent()) {
            throw new IllegalStateException(
                    "HiService API for serviceType = " + serviceType + " not found!");
        }

        try {
            Method method = methodOptional.get();
            // The call targets registerInfo.api rather than the api parameter, and the method must
            // accept (String, HiServices.CallBack), otherwise invoke throws, which the catch below
            // converts.
            method.invoke(registerInfo.api, requestData,
                    (HiServices.CallBack) (result, endFlag) ->
                            onResult(exchangeRequest, result, endFlag, callBack));

        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions thrown inside the service method arrive here wrapped in
            // InvocationTargetException; the rethrown exception carries only the service type in
            // its message.
            throw new IllegalStateException(
                    "HiService API for serviceType = " + serviceType + " execute failed, please check");
        }
    }

    /**
     * This runs once for each service callback; the end flag is set only on the exchange result,
     * while the ServiceResult holds just the string.
     */
    private void onResult(ExchangeRequest exchangeRequest, String result, boolean endFlag,
            HiServiceEntryPoint.HiServiceCallbackWrapper callBack) {
        Timber.i("Hi Service API execute result: " + result);
        HiServiceResult resultBean = ScopeFunctions.also(new ServiceResult(), serviceResult -> {
            serviceResult.result = result;
        });
        ExchangeResult<ServiceResult> exchangeResult =
                new ExchangeResult<>(exchangeRequest);
        exchangeResult.setResponse((ServiceResult) resultBean);
        exchangeResult.endFlag = endFlag;
        callBack.onResult(exchangeResult);
    }

    @Override
    protected String getServiceIdFromAnno(HiService anno) {
        return anno.id();
    }

    @Override
    protected String getServiceNameFromAnno(HiService anno) {
        return anno.name();
    }

}
