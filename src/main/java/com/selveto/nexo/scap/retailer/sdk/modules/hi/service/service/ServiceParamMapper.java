/*
 * Converts a ServiceParam to and from a DocumentWrapper request. Encoding tags the
 * hiServiceRequest as SVRQ and stores the request text. Decoding reads that text back, together
 * with the service type from the request header.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.hi.service.service;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService1Code;
import com.selveto.nexo.scap.casp.msgdef.system.hiservice.ServiceRequest;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.base.HiServiceParamMapper;

/**
 * {@link ServiceParam}与{@link DocumentWrapper}对象进行转换的映射器
 */
public class ServiceParamMapper extends HiServiceParamMapper<ServiceParam> {
    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, ServiceParam param) throws MapperException {
        // Only request is written here; this method does not put serviceType into the wrapper.
        ScopeFunctions.also(wrapper.saleToPOIHiServiceRequest.hiServiceRequest, req -> {
            req.serviceContent = RetailerService1Code.SVRQ;
            req.serviceRequest = ScopeFunctions.alsoNew((ServiceRequest serviceRequest) -> {
                serviceRequest.request = param.request;
            });
        });
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, ServiceParam param) throws MapperException {
        param.request = NullUtils.nullSafeGet(() -> wrapper.saleToPOIHiServiceRequest.hiServiceRequest.serviceRequest.request);
        // Taken from the request header rather than from serviceRequest, so decoding depends on
        // that header field being filled.
        param.serviceType = NullUtils.nullSafeGet(() -> wrapper.saleToPOIHiServiceRequest.header.serviceType);
    }
}
