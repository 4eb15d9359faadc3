/*
 * Answers display requests that ask this device to report its own location, without passing them
 * on. The check passes only for locally processed (relayMode 1) "Display" requests whose first
 * display content is an SREF action message with refId "selfLocationReport". Such a request goes
 * to ReportLocationRequestHandler, and its result is returned through onResult.
 */
package com.selveto.hyperterminal.core.controller.interceptors;

import com.selveto.hyperterminal.core.choosetarget.display.CaspDisplayRefWrapper;
import com.selveto.hyperterminal.core.choosetarget.display.ReportLocationRequestHandler;
import com.selveto.hyperterminal.core.controller.interceptors.base.ExchangeInterceptor;
import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.scap.casp.msgdef.message.components.miscellaneous.ActionMessage7;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.others.OutputFormat3Code;
import com.selveto.nexo.scap.retailer.sdk.modules.device.service.display.DisplayParam;

public class FindDeviceRequestInterceptor extends ExchangeInterceptor {

    @Override
    protected void doIntercept() {
        onResult(true, ReportLocationRequestHandler.getInstance().handleRequest(context.requestId, context.exchangeRequest));
    }

    @Override
    protected boolean needIntercept() {
        if (context.relayMode != 1) {
            return false;
        }

        if (!"Display".equals(context.exchangeRequest.serviceType)) {
            return false;
        }
        // The cast relies on the "Display" check above. Only the first display content is looked
        // at.
        DisplayParam request = (DisplayParam) context.exchangeRequest.getRequest();
        ActionMessage7 nexoActionMessage = NullUtils.nullSafeGet(() -> request.getDisplayContents().get(0).toActionMessage());
        if (nexoActionMessage != null && nexoActionMessage.format == OutputFormat3Code.SREF) {
            return "selfLocationReport".equals(CaspDisplayRefWrapper.fromActionMessage(nexoActionMessage).refId);
        }

        return false;
    }
}
