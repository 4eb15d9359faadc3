/*
 * Rejects an exchange with PARS when RequestValidator reports errors for both the JSON check and
 * the XML check of its data; null data passes. The XML check runs only after the JSON check fails,
 * and its error text becomes the rejection message.
 */
package com.selveto.hyperterminal.core.controller.interceptors;

import com.selveto.hyperterminal.core.controller.interceptors.base.ExchangeInterceptor;
import com.selveto.hyperterminal.transport.common.RequestValidator;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.RejectReason1Code;

public class RequestDataValidInterceptor extends ExchangeInterceptor{
    @Override
    protected void doIntercept() {
        if (context.data != null) {
            String errorJson = RequestValidator.validateAndParseRequestJson(context.data, context.requestId);
            if (errorJson != null) {
                String errorXml = RequestValidator.validateAndParseXml(context.data, context.requestId);
                if (errorXml != null)
                    onReject(RejectReason1Code.PARS, errorXml);
            }
        }
    }

    @Override
    protected boolean needIntercept() {
        return true;
    }
}
