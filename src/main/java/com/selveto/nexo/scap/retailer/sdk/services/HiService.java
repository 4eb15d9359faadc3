/*
 * Builds the two Hi exchanges, pass-through and service. Each one wraps its parameter in a new
 * anonymous Exchange subclass typed by its result and returns it unsent.
 */
package com.selveto.nexo.scap.retailer.sdk.services;

import com.selveto.nexo.scap.retailer.sdk.framework.Exchange;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.passthrough.PassThroughParam;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.passthrough.PassThroughResult;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.service.ServiceParam;
import com.selveto.nexo.scap.retailer.sdk.modules.hi.service.service.ServiceResult;

public class HiService implements IHiService {

    /**
     * Named as a request, but it returns an Exchange built like every other builder here.
     */
    @Override
    public Exchange<PassThroughResult> newPassThroughRequest(PassThroughParam param) {
        return new Exchange<PassThroughResult>(param) {};
    }

    @Override
    public Exchange<ServiceResult> newServiceRequest(ServiceParam param) {
        return new Exchange<ServiceResult>(param) {};
    }
}
