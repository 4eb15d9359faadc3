/*
 * Translates a clear reversal flag param to and from the administrative request message. Going
 * out, it marks the request with the CLRQ service code and attaches a new clear reversal flag
 * request that holds the param's flag type. Coming in, it reads that flag type back into the
 * param.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.administrative.clearreversalflag;

import com.selveto.nexo.base.utils.NullUtils;
import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.administrative.clearreversal.ClearReversalFlagRequest4;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.codeset.retailer.RetailerService4Code;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

/**
 * 清冲正标志
 *
 */
public class ClearReversalFlagParamMapper extends BaseParamMapper<ClearReversalFlagParam> {
    /**
     * 构建消息包装
     *
     * @param documentWrapper 消息包装
     * @param param           业务参数
     * @throws MapperException 消息转换为业务参数时出现异常的情况抛出该异常
     */
    @Override
    protected void doParam2Wrapper(DocumentWrapper documentWrapper, ClearReversalFlagParam param) throws MapperException {
        ScopeFunctions.also(documentWrapper.saleToPOIAdministrativeRequest, saleToPOIAdministrativeRequest -> {
            // Called before administrativeRequest is accessed, so any mandatory beans it sets up
            // are in place before they are filled below.
            saleToPOIAdministrativeRequest.initWrappedMandatoryBean();
            ScopeFunctions.also(saleToPOIAdministrativeRequest.administrativeRequest, administrativeRequest -> {
                administrativeRequest.serviceContent = RetailerService4Code.CLRQ;
                // A new request object replaces any existing one, so only the flag type from param
                // ends up in the message.
                administrativeRequest.clearReversalFlagRequest = new ClearReversalFlagRequest4();
                administrativeRequest.clearReversalFlagRequest.clearFlagType = param.clearFlagType;
            });
        });
    }

    /**
     * 解析消息包装为业务参数对象
     *
     * @param documentWrapper 消息包装
     * @param param           业务参数
     * @throws MapperException 消息转换为业务参数时出现异常的情况抛出该异常
     */
    @Override
    protected void doWrapper2Param(DocumentWrapper documentWrapper, ClearReversalFlagParam param) throws MapperException {
        // The whole field chain is passed as a lambda, so it is evaluated inside nullSafeGet
        // rather than dereferenced here.
        param.clearFlagType = NullUtils.nullSafeGet(() -> documentWrapper.saleToPOIAdministrativeRequest.administrativeRequest.clearReversalFlagRequest.clearFlagType);
    }
}
