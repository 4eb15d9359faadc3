/*
 * Maps between the standard response document and a BaseRetailerResult for amount-bearing
 * services, adding exchange identification and issuer reference data to what BaseResultMapper
 * handles. Reading takes the exchange id from the request header and the issuer data from the
 * payment response, falling back to the reversal response. Writing copies issuer data back only
 * into a reversal response.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.financial.service.common.base;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.retailer.sdk.framework.base.BaseRetailerResult;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

/**
 * 基础支持金额的转换器，在标准响应与结果之间转换交换标识及发卡行参考数据。
 *
 * @param <R> 结果类型
 */
public abstract class BaseFinancialResultMapper<R extends BaseRetailerResult>
        extends BaseResultMapper<R> {

    @Override
    protected void doWrapper2Result(
            DocumentWrapper resultWrapper,
            R result,
            DocumentWrapper requestWrapper) throws MapperException {
        /* 标准响应交付参数 */
        result.setExchangeIdentification(NullUtils.nullSafeGet(() ->
                requestWrapper.getHeader().exchangeIdentification));
        // 发卡行参考数据，支付响应中没有时取冲正响应中的
        result.setIssuerReferenceData(NullUtils.nullSafeGet(() ->
                resultWrapper.saleToPOIServiceResponse.serviceResponse.paymentResponse.issuerReferenceData));
        // The fallback is taken only when the payment lookup gave null, for example when the
        // response carries a reversalResponse and no paymentResponse.
        if (result.getIssuerReferenceData() == null) {
            result.setIssuerReferenceData(NullUtils.nullSafeGet(() ->
                    resultWrapper.saleToPOIServiceResponse.serviceResponse.reversalResponse.issuerReferenceData));
        }
        // Runs after both fields are set, handing the shared response block to the superclass
        // processing.
        processStdResponse(
                result,
                resultWrapper,
                resultWrapper.saleToPOIServiceResponse.serviceResponse.response);
    }

    @Override
    public DocumentWrapper result2Wrapper(R result, DocumentWrapper requestWrapper) throws MapperException {
        DocumentWrapper resultWrapper = super.result2Wrapper(result, requestWrapper);
        // also runs the lambda on serviceResponse; issuer data is written only when
        // reversalResponse is non-null, and any payment response is left unchanged here.
        ScopeFunctions.also(resultWrapper.saleToPOIServiceResponse.serviceResponse, (serviceResponse) -> {
            NullUtils.ifNotNullDo(() -> serviceResponse.reversalResponse, (reversalResponse) -> {
                reversalResponse.issuerReferenceData = result.getIssuerReferenceData();
            });
        });
        return resultWrapper;
    }

}
