/*
 * Maps AdParam to and from the request DocumentWrapper; neither direction writes or reads any
 * field, so both the wrapper and the param are left as they were.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.device.service.ad;

import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

public class AdParamMapper extends BaseParamMapper<AdParam> {


    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, AdParam p) throws MapperException {
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, AdParam param) throws MapperException {
        // NOP
    }
}
