/*
 * Copies a LogoutParam into the session-management request of a DocumentWrapper by attaching a new
 * logout request that carries the maintenance-allowed flag; the reverse direction reads nothing
 * back.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.logout;

import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.session.req.LogoutRequest1;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

/**
 * 接口param参数mapper  -  Logout.
 * <p>
 * </p>
 */
public class LogoutParamMapper extends BaseParamMapper<LogoutParam> {

    @Override
    protected void doParam2Wrapper(DocumentWrapper wrapper, LogoutParam logoutParam) throws MapperException {
        // Expects saleToPOISessionManagementRequest.sessionManagementRequest to exist already,
        // since it is reached by direct field access; any earlier logoutRequest there is replaced
        // by a new one.
        ScopeFunctions.also(wrapper.saleToPOISessionManagementRequest.sessionManagementRequest, it -> {
            it.logoutRequest = ScopeFunctions.alsoNew(logoutRequest1 -> {
                logoutRequest1.maintenanceAllowed = logoutParam.getMaintenanceAllowed();
            }, new LogoutRequest1[0]);
        });
    }

    @Override
    protected void doWrapper2Param(DocumentWrapper wrapper, LogoutParam logoutParam) throws MapperException {

    }
}
