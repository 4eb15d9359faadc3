/*
 * Maps AdministrativeResult to and from a response DocumentWrapper, with the request wrapper also
 * supplied. Both overrides have empty bodies, so unlike ActivateCardBrandResultMapper, this class
 * writes and reads no service code, exchange identification or response fields.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.administrative;

import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

public class AdministrativeResultMapper extends BaseResultMapper<AdministrativeResult> {

    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, AdministrativeResult result, DocumentWrapper requestWrapper) throws MapperException {
    }

    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, AdministrativeResult result, DocumentWrapper requestWrapper) throws MapperException {
    }
}
