/*
 * Translates between a CastingParam and the device request inside a DocumentWrapper, in both
 * directions. Writing sets the request's service content to DCTQ and assigns it a casting request
 * that holds the open flag and target IPs. Reading copies those two values back into a param.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.casting;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.device.reqs.DeviceCastingRequest2;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService8Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

public class CastingParamMapper extends BaseParamMapper<CastingParam> {
    public CastingParamMapper() {
    }

    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, CastingParam param) throws MapperException {
        ScopeFunctions.also(wrapper.saleToPOIDeviceRequest.deviceRequest, deviceRequest -> {
            deviceRequest.serviceContent = RetailerService8Code.DCTQ;
            // The assignment replaces any casting request the device request already held, so
            // repeated writes keep only the latest values.
            deviceRequest.castingRequest = ScopeFunctions.alsoNew(castingRequest -> {
                castingRequest.open = param.open;
                castingRequest.targetIps = param.targetIps;
            }, new DeviceCastingRequest2[0]);
        });
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, CastingParam param) throws MapperException {
        // The nested path is given as a supplier to NullUtils.ifNotNullDo, and the copy runs
        // inside it; when the copy is skipped, the param's fields keep their current values.
        NullUtils.ifNotNullDo(() -> wrapper.saleToPOIDeviceRequest.deviceRequest.castingRequest, castingRequest -> {
            param.open = castingRequest.open;
            param.targetIps = castingRequest.targetIps;
        });
    }
}
