/*
 * Converts ActivateCardBrandResult to and from the administrative response of a DocumentWrapper,
 * using the request wrapper to pair the two. Writing sets service code ACBP, echoes the request's
 * exchange identification into the response header and copies the result's response fields.
 * Reading takes the exchange identification from the request and hands the response component to
 * processStdResponse.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.activate;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ResponseType9;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService5Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

public class ActivateCardBrandResultMapper extends BaseResultMapper<ActivateCardBrandResult> {
    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, ActivateCardBrandResult result, DocumentWrapper requestWrapper) throws MapperException {
        resultWrapper.saleToPOIAdminstrativeResponse.adminstrativeResponse.serviceContent = RetailerService5Code.ACBP;
        // Echoing the request's exchange identification lets the response be matched to the
        // request it answers.
        resultWrapper.saleToPOIAdminstrativeResponse.header.exchangeIdentification = requestWrapper.getHeader().exchangeIdentification;
        resultWrapper.saleToPOIAdminstrativeResponse.adminstrativeResponse.response = ScopeFunctions.alsoNew(response -> {
            response.response = result.getResponse();
            response.responseReason = result.getResponseReason();
            response.additionalResponseInformation = result.getAdditionalResponseInformation();
        }, new ResponseType9[0]);
    }

    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, ActivateCardBrandResult result, DocumentWrapper requestWrapper) throws MapperException {
        // This is read from the request wrapper, not the response. It matches doResult2Wrapper,
        // which makes the two identifications equal.
        result.setExchangeIdentification(NullUtils.nullSafeGet(() -> requestWrapper.getHeader().exchangeIdentification));
        processStdResponse(result, resultWrapper, resultWrapper.saleToPOIAdminstrativeResponse.adminstrativeResponse.response);
    }
}
