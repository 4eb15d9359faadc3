/*
 * Converts an AbortResult to and from the abort response in the message wrapper, echoing the
 * request's exchange identification so the response matches its request.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.system.service.abort;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.response.Response5Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

public class AbortResultMapper extends BaseResultMapper<AbortResult> {

    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, AbortResult result, DocumentWrapper requestWrapper) throws MapperException {
        // The identification is taken from the request header, so requestWrapper and its header
        // must be present when writing.
        resultWrapper.saleToPOIAbortResponse.header.exchangeIdentification = requestWrapper.getHeader()
                .exchangeIdentification;

        // The response code is carried across by enum constant name into Response5Code, together
        // with the reason and additional information texts.
        resultWrapper.saleToPOIAbortResponse.abortResponse.response = ScopeFunctions.alsoNew(response -> {
            response.response = NullUtils.enumGet(result.getResponse().name(),
                    new Response5Code[0]);
            response.responseReason = result.getResponseReason();
            response.additionalResponseInformation = result.getAdditionalResponseInformation();
        });
    }

    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, AbortResult result, DocumentWrapper requestWrapper) throws MapperException {
        // Reads the response chain without null checks, so the abort response, its response
        // element and the response code must all be present.
        result.setResponse(
                NullUtils.enumGet(resultWrapper.saleToPOIAbortResponse.abortResponse.response.response.name(),
                        new Response5Code[0])
        );
        result.setResponseReason(resultWrapper.saleToPOIAbortResponse.abortResponse.response.responseReason);
        result.setAdditionalResponseInformation(resultWrapper.saleToPOIAbortResponse.abortResponse.response.additionalResponseInformation);
    }
}
