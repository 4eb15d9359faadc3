/*
 * Converts a PassThroughResult to and from the hiServiceResponse part of a DocumentWrapper.
 * Encoding tags the response PATP and attaches a PassThroughResponse. It then reports success with
 * the hex-encoded bytes and the header end flag, or reports failure with ABRT when there is no
 * result or no bytes. Decoding reverses the hex, reads the end flag from the header, and hands the
 * standard response element to the inherited processStdResponse.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.hi.service.passthrough;

import com.selveto.nexo.base.utils.BytesUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ResponseType9;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerResultDetail1Code;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService1Code;
import com.selveto.nexo.scap.casp.msgdef.system.hiservice.PassThroughResponse;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.base.HiServiceResultMapper;

/**
 * {@link PassThroughResult}与{@link DocumentWrapper}对象进行转换的映射器
 */
public class PassThroughResultMapper extends HiServiceResultMapper<PassThroughResult> {
    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, PassThroughResult result,
                                    DocumentWrapper requestWrapper) throws MapperException {

        // The content code and the response object are set before the null check, so a failure
        // reply still carries PATP and a PassThroughResponse with no response text.
        PassThroughResponse passThroughResponse = new PassThroughResponse();
        resultWrapper.saleToPOIHiServiceResponse.hiServiceResponse.serviceContent = RetailerService1Code.PATP;
        resultWrapper.saleToPOIHiServiceResponse.hiServiceResponse.passThroughResponse = passThroughResponse;

        if (result != null && result.result != null) {
            passThroughResponse.response = BytesUtils.bytesToHex(result.result);
            // Copied only on success; on the ABRT path the header's endFlag is left as it was.
            resultWrapper.getHeader().endFlag = result.endFlag;

            resultWrapper.saleToPOIHiServiceResponse.hiServiceResponse.response = ResponseType9.success();
        } else {
            resultWrapper.saleToPOIHiServiceResponse.hiServiceResponse.response
                = ResponseType9.fail(RetailerResultDetail1Code.ABRT);
        }
    }

    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, PassThroughResult result,
                                    DocumentWrapper requestWrapper) throws MapperException {
        String response = NullUtils.nullSafeGet(
            () -> resultWrapper.saleToPOIHiServiceResponse.hiServiceResponse.passThroughResponse.response);

        // Four hex characters decode back to two bytes, which undoes bytesToHex in
        // doResult2Wrapper.
        result.result = BytesUtils.hexToBytes(response);
        result.endFlag = DocumentWrapper.getEndFlag(resultWrapper);

        //SaleToPOIHiServiceResponse.HiServiceResponse.Response 标准应答处理
        processStdResponse(result, resultWrapper,
            NullUtils.nullSafeGet(() -> resultWrapper.saleToPOIHiServiceResponse.hiServiceResponse.response));

    }
}
