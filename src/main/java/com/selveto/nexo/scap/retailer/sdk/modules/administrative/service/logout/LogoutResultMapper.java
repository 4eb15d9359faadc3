/*
 * Maps logout responses. Building a response wrapper from a LogoutResult adds nothing, while
 * reading one fills only the shared standard fields, because LogoutResult declares none of its
 * own.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.logout;

import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseResultMapper;

/**
 * 接口result参数mapper  -  Logout.
 * <p>
 * </p>
 */
public class LogoutResultMapper extends BaseResultMapper<LogoutResult> {

    @Override
    protected void doResult2Wrapper(DocumentWrapper resultWrapper, LogoutResult logoutResult, DocumentWrapper requestWrapper) throws MapperException {
        // NOP
    }

    /**
     * Requires the session-management response node to be present, since the path to its response
     * is dereferenced without null checks.
     */
    @Override
    protected void doWrapper2Result(DocumentWrapper resultWrapper, LogoutResult logoutResult, DocumentWrapper requestWrapper) throws MapperException {

        // 公共返回处理
        processStdResponse(logoutResult, resultWrapper,
                resultWrapper.saleToPOISessionManagementResponse.sessionManagementResponse.response);
    }
}
