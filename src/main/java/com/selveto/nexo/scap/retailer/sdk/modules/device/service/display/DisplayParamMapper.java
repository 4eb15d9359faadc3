/*
 * Translates between a DisplayParam and the display part of a device request inside a
 * DocumentWrapper. Writing sets the service content to DDYQ and converts each ActionMessageParam
 * into an entry of displayOutput. Reading rebuilds the params from those entries and takes the
 * creation time from the message header.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.display;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.device.reqs.DeviceDisplayRequest2;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService8Code;
import com.selveto.nexo.scap.retailer.sdk.framework.common.ActionMessageParam;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

import java.util.stream.Collectors;

public class DisplayParamMapper extends BaseParamMapper<DisplayParam> {
    public DisplayParamMapper() {
    }

    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, DisplayParam param) throws MapperException {
        ScopeFunctions.also(wrapper.saleToPOIDeviceRequest.deviceRequest, deviceRequest -> {
            deviceRequest.serviceContent = RetailerService8Code.DDYQ;
            // Order is kept: the first param becomes the first display output, and so on. An empty
            // param list yields an empty output list.
            deviceRequest.displayRequest = ScopeFunctions.alsoNew(displayRequest ->
                displayRequest.displayOutput = param.displayContents.stream().map(ActionMessageParam::toActionMessage).collect(Collectors.toList()),
            new DeviceDisplayRequest2[0]);
        });

    }

    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, DisplayParam param) throws MapperException {
        NullUtils.ifNotNullDo(() -> wrapper.saleToPOIDeviceRequest.deviceRequest.displayRequest.displayOutput, displayOutput -> {
            // Only messageContent and format are read from each output when the param is rebuilt.
            param.displayContents = displayOutput.stream()
                    .map(output -> ActionMessageParam.newBuilder()
                    .messageContent(output.messageContent)
                        .format(output.format)
                        .build())
                    .collect(Collectors.toList());
            // This is set only inside this block, so a request without display output leaves
            // createTime at 0. A missing header or date also falls back to 0L.
            param.createTime = NullUtils.nullSafeGet(() -> wrapper.getHeader().creationDateTime.date.getTime(), 0L);
        });
    }
}
