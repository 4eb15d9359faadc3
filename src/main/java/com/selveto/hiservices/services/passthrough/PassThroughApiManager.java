/*
 * Turns a framework exchange request into a call on a PassThroughService and turns the service's
 * byte-array callbacks back into exchange results. Only the service type "PassThrough" is served;
 * any other type gets a single error result and the service is never called. For a valid type, the
 * caller first receives an interim result carrying the inner-flow code. After that, each callback
 * from the service becomes a new ExchangeResult for the same request, with the service's end flag
 * copied onto both the result and its response.
 */
package com.selveto.hiservices.services.passthrough;

import com.selveto.hiservices.HiServiceEntryPoint;
import com.selveto.hiservices.annotations.HiPassThrough;
import com.selveto.hiservices.base.HiServiceConstant;
import com.selveto.hiservices.register.HiServiceRegisterInfoWrapper;
import com.selveto.hiservices.services.BaseServiceApiManager;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.base.ExchangeResult;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.passthrough.PassThroughParam;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.passthrough.PassThroughParamMapper;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.passthrough.PassThroughResult;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.passthrough.PassThroughResultMapper;

import timber.log.Timber;

public class PassThroughApiManager extends
        BaseServiceApiManager<PassThroughService, HiPassThrough> {
    private final PassThroughParamMapper passThroughParamMapper = new PassThroughParamMapper();
    private final PassThroughResultMapper passThroughResultMapper = new PassThroughResultMapper();

    @Override
    public void doInvokeService(String serviceType, HiServiceRegisterInfoWrapper info,
            PassThroughService api,
            ExchangeRequest exchangeRequest, HiServiceEntryPoint.HiServiceCallbackWrapper callBack) {
        // Only the exact string "PassThrough" passes, so a null or differently cased type also
        // returns early with one error result.
        if (!"PassThrough".equals(serviceType)) {
            callBack.onResult(generateExchangeResult(exchangeRequest,
                    "Invalid service type: " + serviceType));
            return;
        }
        // The cast assumes the request body is a PassThroughParam; any other body type throws
        // ClassCastException here, after the type check has already passed.
        PassThroughParam param = (PassThroughParam) exchangeRequest.getRequest();

        // 先通知内部流程状态
        ExchangeResult<PassThroughResult> innerResult =
                new ExchangeResult<>(exchangeRequest);
        // Setting endFlag to false on both the exchange result and its response marks this as an
        // interim notice, so the caller should keep waiting for the service's own results.
        innerResult.endFlag = false;
        PassThroughResult passThrougResphResult = new PassThroughResult();
        passThrougResphResult.result = HiServiceConstant.INNERR_FLOW_CODE;
        passThrougResphResult.endFlag = false;
        innerResult.setResponse(passThrougResphResult);
        callBack.onResult(innerResult);

        // The service may call back any number of times, and each call yields its own
        // ExchangeResult tied to the same request; if it never calls back, the caller only ever
        // sees the interim result above.
        api.passThrough(param, (result,endFlag) -> {
            Timber.d("------------->api.passThrough");

            PassThroughResult passThroughResult = new PassThroughResult();
            passThroughResult.result = result;
            passThroughResult.endFlag=endFlag;
            ExchangeResult<PassThroughResult> exchangeResult =
                    new ExchangeResult<>(exchangeRequest);
            exchangeResult.endFlag =endFlag;
            exchangeResult.setResponse(passThroughResult);
            callBack.onResult(exchangeResult);
        });

    }


    @Override
    protected String getServiceIdFromAnno(HiPassThrough anno) {
        return anno.id();
    }

    @Override
    protected String getServiceNameFromAnno(HiPassThrough anno) {
        return anno.name();
    }
}
