/*
 * Converts a PassThroughParam to and from the hiServiceRequest part of a DocumentWrapper. Encoding
 * marks the request as PATQ and stores the payload as hex text, with channel and source beside it.
 * Decoding walks the same nested path back and turns the hex into bytes.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.hi.service.passthrough;

import com.selveto.nexo.base.utils.BytesUtils;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService1Code;
import com.selveto.nexo.scap.casp.msgdef.system.hiservice.PassThroughRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.base.HiServiceParamMapper;

/**
 * {@link PassThroughParam}与{@link DocumentWrapper}对象进行转换的映射器
 */
public class PassThroughParamMapper extends HiServiceParamMapper<PassThroughParam> {
    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, PassThroughParam param) throws MapperException {
        // Writes into the hiServiceRequest already held by the wrapper; the inner lambda fills a
        // PassThroughRequest, which is then assigned to req.passThroughRequest.
        ScopeFunctions.also(wrapper.saleToPOIHiServiceRequest.hiServiceRequest, req -> {
            req.serviceContent = RetailerService1Code.PATQ;
            req.passThroughRequest = ScopeFunctions.alsoNew((PassThroughRequest passThroughRequest) -> {
                passThroughRequest.request = BytesUtils.bytesToHex(param.request);
                passThroughRequest.channel = param.channel;
                passThroughRequest.source = param.source;
            });
        });
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, PassThroughParam param) throws MapperException {
        // Each field is read through NullUtils.nullSafeGet along the path the encoder writes;
        // source is given "" as its fallback argument, which matches the builder's default.
        param.request = NullUtils.nullSafeGet(() -> BytesUtils.hexToBytes(wrapper.saleToPOIHiServiceRequest.hiServiceRequest.passThroughRequest.request));
        param.channel = NullUtils.nullSafeGet(() -> wrapper.saleToPOIHiServiceRequest.hiServiceRequest.passThroughRequest.channel);
        param.source = NullUtils.nullSafeGet(() -> wrapper.saleToPOIHiServiceRequest.hiServiceRequest.passThroughRequest.source, "");
    }
}
