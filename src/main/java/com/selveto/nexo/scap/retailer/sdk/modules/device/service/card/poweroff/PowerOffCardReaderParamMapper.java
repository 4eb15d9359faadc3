/*
 * Copies PowerOffCardReaderParam to and from the device request in a DocumentWrapper under service
 * code DCPQ.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.card.poweroff;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService8Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

public class PowerOffCardReaderParamMapper extends BaseParamMapper<PowerOffCardReaderParam> {

    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, PowerOffCardReaderParam param) throws MapperException {
        // deviceRequest must already be non-null. The lambda sets the service code and assigns a
        // new power-off request carrying the waiting time, null or not.
        ScopeFunctions.also(wrapper.saleToPOIDeviceRequest.deviceRequest, deviceRequest -> {
            deviceRequest.serviceContent = RetailerService8Code.DCPQ;
            deviceRequest.powerOffCardReaderRequest = ScopeFunctions.alsoNew(poweroffCardReaderRequest -> poweroffCardReaderRequest.powerOffMaximumWaitingTime = param.powerOffMaximumWaitingTime);
        });
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, PowerOffCardReaderParam param) throws MapperException {
        // The fallback here is 0L, whereas the initialisation mapper passes 60L for its waiting
        // time.
        param.powerOffMaximumWaitingTime = NullUtils.nullSafeGet(() -> wrapper.saleToPOIDeviceRequest.deviceRequest.powerOffCardReaderRequest.powerOffMaximumWaitingTime, 0L);
    }
}
