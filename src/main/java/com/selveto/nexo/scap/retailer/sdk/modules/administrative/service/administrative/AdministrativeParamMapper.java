/*
 * Maps AdministrativeParam to and from a DocumentWrapper by overriding the two hooks of
 * BaseParamMapper. Both overrides have empty bodies, so this class changes neither the wrapper nor
 * the parameter object.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.administrative;

import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

public class AdministrativeParamMapper extends BaseParamMapper<AdministrativeParam> {
    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, AdministrativeParam param) throws MapperException {
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, AdministrativeParam param) throws MapperException {
    }
}
