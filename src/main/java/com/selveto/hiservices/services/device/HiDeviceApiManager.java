/*
 * Routes a device request to the method that a registered device service exposes for the given
 * service type, and calls it through reflection on the registered instance. Each result the
 * service reports is wrapped in a new ExchangeResult tied to the original request and passed to
 * the caller's callback. Failures while invoking are answered with an error result from
 * generateExchangeResult. The service id and name come straight from the HiDevice annotation, with
 * no fallback.
 */
package com.selveto.hiservices.services.device;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.selveto.hiservices.HiServiceEntryPoint;
import com.selveto.hiservices.annotations.HiDevice;
import com.selveto.hiservices.register.HiServiceRegisterInfoWrapper;
import com.selveto.hiservices.services.BaseServiceApiManager;
import com.selveto.hiservices.services.register.HiServiceRegisterInfo;
import com.selveto.nexo.scap.retailer.sdk.framework.BeanMapperFactory;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerParam;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;

import java.lang.reflect.Method;
import java.util.Optional;

public class HiDeviceApiManager extends BaseServiceApiManager<HiDeviceService, HiDevice> {

    public HiDeviceApiManager() {
    }

    @Override
    public void doInvokeService(String serviceType, HiServiceRegisterInfoWrapper info, HiDeviceService api, ExchangeRequest exchangeRequest, HiServiceEntryPoint.HiServiceCallbackWrapper callBack) {
        // findAny takes one matching entry, so if several entries share a serviceType, which one
        // runs is not fixed.
        Optional<HiServiceRegisterInfo.ServiceInfo> serviceInfoOptional = info.serviceMethodList.stream().filter(
                method -> StringUtils.equals(serviceType, method.serviceType)
        ).findAny();
        // An unknown type throws instead of answering through callBack, so the caller gets an
        // exception rather than an error result.
        if (!serviceInfoOptional.isPresent()) throw new IllegalStateException(
                "HiDeviceApi(" + info.className + ") could not found for serviceType=" + serviceType);

        Method targetMethod = serviceInfoOptional.get().method;
        try {

            // The first declared parameter is read as the request type, so the request must be the
            // method's first argument.
            Class<? extends BaseRetailerParam> paramType = (Class<? extends BaseRetailerParam>) targetMethod.getParameterTypes()[0];
            BeanMapperFactory.getParamBeanMapper(paramType);

            // The application context is set on the registration's service manager on every call,
            // before the method runs.
            info.serviceManager.setContext(Utils.getApp());
            // The method runs on info.api with the raw request. The lambda forwards every result
            // it receives and tracks no end, so a service may report more than once.
            targetMethod.invoke(info.api, exchangeRequest.getRequest(), (HiDeviceCallback<BaseRetailerResult>) result -> {
                ExchangeResult exchangeResult = new ExchangeResult(exchangeRequest);
                exchangeResult.setResponse(result);

                callBack.onResult(exchangeResult);
            });
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onResult(generateExchangeResult(exchangeRequest, "Failed request to deliver to method: " + targetMethod.getName()));
        }
    }

    @Override
    protected String getServiceIdFromAnno(HiDevice anno) {
        return anno.id();
    }

    @Override
    protected String getServiceNameFromAnno(HiDevice anno) {
        return anno.name();
    }
}
