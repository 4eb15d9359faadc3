/*
 * Converts a ServiceResult to and from the hiServiceResponse part of a DocumentWrapper. Encoding
 * tags the response SVRP, attaches a ServiceResponse, and reports either success with the text or
 * failure with ABRT. Decoding reads the text back and passes the standard response element to the
 * inherited processStdResponse. Unlike the pass-through mapper, it passes the text unchanged and
 * touches no end flag.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.hi.service.service;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ResponseType9;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerResultDetail1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService1Code;
import com.selveto.nexo.scap.casp.msgdef.system.hiservice.ServiceResponse;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.base.HiServiceResultMapper;

/**
 * {@link ServiceResult}与{@link DocumentWrapper}对象进行转换的映射器
 */
public class ServiceResultMapper extends HiServiceResultMapper<ServiceResult> {
    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, ServiceResult result,
                                    DocumentWrapper requestWrapper) throws MapperException {
        // Set before the null check, so a failure reply still carries SVRP and a ServiceResponse
        // with no response text.
        resultWrapper.saleToPOIHiServiceResponse.hiServiceResponse.serviceContent = RetailerService1Code.SVRP;
        ServiceResponse serviceResponse = new ServiceResponse();
        resultWrapper.saleToPOIHiServiceResponse.hiServiceResponse.serviceResponse = serviceResponse;

        // A null result object and a result with null text both take the failure branch, while an
        // empty string still counts as success.
        if (result != null && result.result != null) {
            serviceResponse.response = result.result;
            resultWrapper.saleToPOIHiServiceResponse.hiServiceResponse.response = ResponseType9.success();
        } else {
            resultWrapper.saleToPOIHiServiceResponse.hiServiceResponse.response
                = ResponseType9.fail(RetailerResultDetail1Code.ABRT);
        }
    }

    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, ServiceResult result,
                                    DocumentWrapper requestWrapper) throws MapperException {
        // Read with nullSafeGet along the path the encoder writes, with no conversion.
        result.result = NullUtils.nullSafeGet(
            () -> resultWrapper.saleToPOIHiServiceResponse.hiServiceResponse.serviceResponse.response);

        //SaleToPOIHiServiceResponse.HiServiceResponse.Response 标准应答处理
        processStdResponse(result, resultWrapper,
            NullUtils.nullSafeGet(() -> resultWrapper.saleToPOIHiServiceResponse.hiServiceResponse.response));

    }
}
