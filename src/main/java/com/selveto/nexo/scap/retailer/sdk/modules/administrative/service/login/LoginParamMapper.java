/*
 * Writes a login param into the session management request as a new login request holding the
 * login time, the cashier language and an empty sale software list. Reading a message back into a
 * param does nothing.
 */
package com.selveto.nexo.scap.retailer.sdk.modules.administrative.service.login;

import com.selveto.nexo.base.utils.functions.ScopeFunctions;
import com.selveto.nexo.scap.casp.msgdef.DocumentWrapper;
import com.selveto.nexo.scap.casp.msgdef.message.datatypes.datetime.ISODateTime;
import com.selveto.nexo.scap.casp.msgdef.session.req.LoginRequest2;
import com.selveto.nexo.scap.retailer.sdk.framework.exceptions.MapperException;
import com.selveto.nexo.scap.retailer.sdk.framework.mapper.BaseParamMapper;

import java.util.ArrayList;

/**
 * 设备签到
 *
 */
public class LoginParamMapper extends BaseParamMapper<LoginParam> {
    /**
     * 构建消息包装
     *
     * @param documentWrapper 消息包装
     * @param param           业务参数
     * @throws MapperException 消息转换为业务参数时出现异常的情况抛出该异常
     */
    @Override
    protected void doParam2Wrapper(DocumentWrapper documentWrapper, LoginParam param) throws MapperException {
        // Replaces any login request already present with the one built here.
        ScopeFunctions.also(documentWrapper.saleToPOISessionManagementRequest.sessionManagementRequest,
                sessionManagementRequest -> sessionManagementRequest.loginRequest = ScopeFunctions.alsoNew(loginRequest -> {
                    // The Date is wrapped in an ISODateTime to fit the message model.
                    loginRequest.loginDateTime = new ISODateTime(param.loginDateTime);
                    loginRequest.cashierLanguage = param.cashierLanguage;
                    // Sale software is always sent as an empty list and is never filled from the
                    // param.
                    loginRequest.saleSoftware = new ArrayList<>();
                }, new LoginRequest2[0]));
    }

    /**
     * 解析消息包装为业务参数对象
     *
     * @param documentWrapper 消息包装
     * @param param           业务参数
     * @throws MapperException 消息转换为业务参数时出现异常的情况抛出该异常
     */
    @Override
    protected void doWrapper2Param(DocumentWrapper documentWrapper, LoginParam param) throws MapperException {
        // 无
    }
}
